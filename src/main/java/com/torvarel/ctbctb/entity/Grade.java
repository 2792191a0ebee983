package com.torvarel.ctbctb.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A grade (code and name) as the option pickers show it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Grade implements IPickerViewData, Serializable {
    private Integer id;
    private String name;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
