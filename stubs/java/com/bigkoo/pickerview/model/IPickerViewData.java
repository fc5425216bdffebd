/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: an option that
 * names its own text in the picker (other options show their toString()).
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
