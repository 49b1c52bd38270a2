/*
 * Empty abstract base; every subclass, such as UserInfo2, is Serializable through it.
 */
package unnamed;

import java.io.Serializable;

public abstract class BaseBean implements Serializable
{

}
