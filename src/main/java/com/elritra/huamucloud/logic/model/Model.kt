/*
 * Empty abstract base class that LoginBean extends; it declares no members, so subclasses inherit
 * nothing from it.
 */
package com.elritra.huamucloud.logic.model

abstract class Model {
}
