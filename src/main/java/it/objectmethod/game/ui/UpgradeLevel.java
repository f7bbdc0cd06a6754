/*
 * Plain holder for one level's damage bonus, dps bonus and cost, tied to its owning row.
 */
package it.objectmethod.game.ui;

final class UpgradeLevel {
	final UpgradeRow owner;

	UpgradeLevel(UpgradeRow parent) {
		this.owner = parent;
	}

	long damage;
	long dps;
	long cost;
}
