/*
 * Stand-in, under the name enums.UnknownEnum, for the library enum whose switch map the library
 * copy app.proxy.ProxyTypeMap builds (it maps the ordinals 4 and 5); it serves that copy only. Which
 * enum it was cannot be told from the copy, which reads only values().length, so this has six
 * placeholder constants, one for each ordinal up to 5.
 */
package enums;

public enum UnknownEnum {
    C0, C1, C2, C3, C4, C5
}
