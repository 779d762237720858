/*
 * The shrunk base app.maps.ViewConstants extends. The copy takes nothing from it but the type: the
 * base contributes no member that any code reads.
 */
package app.maps;

public abstract class H0_2 {
}
