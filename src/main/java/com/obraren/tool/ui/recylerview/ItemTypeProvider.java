/*
 * Lets an item report an integer type code through its single method.
 */
package com.obraren.tool.ui.recylerview;

public interface ItemTypeProvider {

    int getItemType();
}
