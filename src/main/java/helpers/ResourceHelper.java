/*
 * The shared helper app.res.BaseBehavior keeps in its static resourceHelper slot. The copy only
 * keeps the slot; nothing in it sets or reads a member.
 */
package helpers;

public class ResourceHelper {
}
