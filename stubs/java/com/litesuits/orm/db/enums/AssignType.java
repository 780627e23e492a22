// Stand-in for LiteOrm's com.litesuits.orm.db.enums.AssignType (library not served): who gives the
// primary key its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The entity carries the key; saving an existing key replaces that row. */
    BY_MYSELF,
    /** SQLite numbers the rows; a key of 0 (or null) is assigned on save. */
    AUTO_INCREMENT
}
