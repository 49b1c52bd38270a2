/*
 * Names four raw resources with consecutive ids from 0x7f050000, sorted alphabetically by name.
 */
package com.brivirix.iparty;

public final class R$raw {
    public static final int beep = 0x7f050000;
    public static final int city = 0x7f050001;
    public static final int notificationsound = 0x7f050002;
    public static final int realm_properties = 0x7f050003;
}
