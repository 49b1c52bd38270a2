package unnamed;

/**
 * The chat contacts kept in memory for the settings.
 */
public class ContactCache {
}
