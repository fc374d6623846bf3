/*
 * Asks a yes/no question with a check box. Yes passes the box's checked state to the registered
 * ConfirmListener and then closes the dialog. No closes it without any callback.
 */
package com.melvalia.babyheight.blood.calculator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melvalia.babyheight.blood.calculator.R;

public class ReminderDialog extends Dialog implements View.OnClickListener {

    private CheckBox reminderCheckBox;
    private ConfirmListener clickListener;

    public ReminderDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historical_dialog);

        TextView yesButton = findViewById(R.id.yes_button);
        TextView noButton = findViewById(R.id.no_button);
        reminderCheckBox = findViewById(R.id.reminder_check_box);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        // The check box also routes clicks to onClick, but the switch has no case for its id.
        // Ticking it only toggles its state, which is read when yes is pressed.
        reminderCheckBox.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yes_button:
                if (clickListener != null) {
                    // Passes the box state as it is at the moment yes is pressed. Without a
                    // listener, yes behaves like no.
                    clickListener.confirm(reminderCheckBox.isChecked());
                }
                dismiss();
                break;
            case R.id.no_button:
                dismiss();
                break;
        }
    }

    /**
     * Replaces any earlier listener. It is read only when the yes button is clicked.
     */
    public void setDialogClickListener(ConfirmListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ConfirmListener {
        void confirm(boolean remind);
    }
}
