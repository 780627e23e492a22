/*
 * Minimal response model holding only an error code and a message, extending Model.
 */
package com.elritra.huamucloud.logic.model

class CommonBean(val error_code:Int,val message:String) : Model() {
}
