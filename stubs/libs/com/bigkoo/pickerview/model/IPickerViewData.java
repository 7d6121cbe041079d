// Stand-in for Android-PickerView (com.bigkoo:pickerview, not served here): written from this app's callers.
package com.bigkoo.pickerview.model;

/**
 * An option that supplies its own text for the picker. Items that do not implement it are shown
 * with {@code String.valueOf(item)}.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
