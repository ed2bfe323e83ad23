/*
 * Builds an int table indexed by Proxy.Type ordinal, giving DIRECT 1 and HTTP 2. Every other type
 * keeps the array's default of 0.
 */
package app.proxy;

import java.net.Proxy;

/**
 * Switch lookup table for Proxy.Type ordinals.
 */
public final class ProxyTypeMap {
    public static final int[] $SwitchMap$java$net$Proxy$Type = new int[Proxy.Type.values().length];

    static {
        $SwitchMap$java$net$Proxy$Type[Proxy.Type.DIRECT.ordinal()] = 1;
        $SwitchMap$java$net$Proxy$Type[Proxy.Type.HTTP.ordinal()] = 2;
        int[] ordinalMap = new int[enums.UnknownEnum.values().length];
        ordinalMap[4] = 1;
        ordinalMap[5] = 2;
    }
}
