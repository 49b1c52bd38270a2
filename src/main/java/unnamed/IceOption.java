package unnamed;

import org.ice4j.ice.NominationStrategy;

/**
 * Options of IceAgent; each stands for an ice4j nomination strategy.
 */
public enum IceOption
{
	NOMINATE_FIRST_HOST_OR_REFLEXIVE_VALID(NominationStrategy.NOMINATE_FIRST_HOST_OR_REFLEXIVE_VALID);

	private final NominationStrategy strategy;

	private IceOption(NominationStrategy strategy)
	{
		this.strategy = strategy;
	}

	NominationStrategy getStrategy()
	{
		return strategy;
	}
}
