/*
 * Stand-in for the OpenInstall SDK's shrunk helper base (b.a.a.c.a_2, not served): the
 * OpenInstall activity helpers extend it and use none of its members.
 */
package b.a.a.c;

public abstract class a_2 {
}
