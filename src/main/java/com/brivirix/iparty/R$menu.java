/*
 * Gives the two menu names fixed ids in the 0x7f0e0000 range.
 */
package com.brivirix.iparty;

public final class R$menu {
    public static final int delete_message=0x7f0e0000;
    
    public static final int main=0x7f0e0001;
}
