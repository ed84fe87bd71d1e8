/*
 * Suspend helper that hands removal of a theme's setting data to the view model's repository.
 */
package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.model.ThemeData

internal suspend fun removeSettingThemeDataAction(model: ThemeShowViewModel,
                                                  themeData: ThemeData) {
    model.repository.removeSettingThemeData(themeData)
}
