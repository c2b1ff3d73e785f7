/*
 * Serializable category with an id, a name and a mutable selection flag.
 */
package com.nordero.models

import java.io.Serializable

data class Category(var categoryId: String, var categoryName: String, var isSelected:Boolean):Serializable
