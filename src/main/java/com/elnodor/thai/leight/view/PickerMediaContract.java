package com.elnodor.thai.leight.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.elnodor.thai.leight.activity.PickerMediaActivity;
import com.elnodor.thai.leight.entity.PickerMediaParameter;

/**
 * Opens PickerMediaActivity with the parameter. The result is the parameter with isPicker, its
 * request code and the picked list, or a parameter with isPicker false when the picker was left.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaParameter> {

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        return new Intent(context, PickerMediaActivity.class).putExtra(PickerMediaActivity.PARAMETER, input);
    }

    @Override
    public PickerMediaParameter parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new PickerMediaParameter();
        }
        return intent.getParcelableExtra(PickerMediaActivity.PARAMETER);
    }
}
