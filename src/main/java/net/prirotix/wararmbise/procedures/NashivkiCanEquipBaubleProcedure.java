/*
 * Returns false unconditionally; it takes no input and has no side effects.
 */
package net.prirotix.wararmbise.procedures;

public class NashivkiCanEquipBaubleProcedure {
	public static boolean execute() {
		return false;
	}
}
