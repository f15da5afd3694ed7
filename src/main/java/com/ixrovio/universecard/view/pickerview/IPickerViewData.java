package com.ixrovio.universecard.view.pickerview;

/**
 * An item of OptionsPickerView that gives its own wheel text; other items show toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
