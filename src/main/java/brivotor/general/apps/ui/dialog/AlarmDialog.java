/*
 * Shows a no-title dialog for an AlarmModel. On confirmation it schedules an exact wake-up
 * broadcast to AlertReceiver 15 minutes before the model's time and adds the model to the stored
 * alarm list. setAlarmModel must be called before showDialog, because showDialog reads the model
 * at once. The optional listener is told after an alarm is set or the cancel button is pressed.
 * Each alarm id is also the PendingIntent request code, so the static cancelAlarm can rebuild a
 * matching intent from the id alone.
 */
package brivotor.general.apps.ui.dialog;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import brivotor.general.apps.R;
import brivotor.general.apps.cache.SettedAlarmCache;
import brivotor.general.apps.receiver.AlertReceiver;
import brivotor.general.apps.ui.enums.AllFlavors;
import brivotor.general.apps.ui.model.generic.dialog.AlarmModel;
import brivotor.general.apps.util.DateUtils;
import brivotor.general.apps.util.GlobalMethods;

public class AlarmDialog extends Dialog {
    /**
     * Only the one-argument constructor sets this field; with the other constructors it stays
     * null, and showDialog then never calls show().
     */
    private Activity mActivity;
    private AlarmModel alarmModel;

    private onAlarmDialog onAlarmDialog;
    public AlarmDialog(@NonNull Context context) {
        super(context);
        // The context must be an Activity, or this cast throws a ClassCastException.
        this.mActivity = (Activity) context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    public AlarmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    protected AlarmDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    public void showDialog() {
        // Views are inflated here rather than in onCreate, so they exist only after showDialog
        // runs.
        setContentView(R.layout.alarm_dialog);
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The dialog cannot be cancelled by back press or an outside tap; only the two buttons, or
        // a scheduled alarm, close it.
        setCancelable(false);

        TextView tvAlarmDialogTitle = findViewById(R.id.tvAlarmDialogTitle);
        tvAlarmDialogTitle.setText(alarmModel.getTitle().toUpperCase());


        TextView tvAlarmDialogBody = findViewById(R.id.tvAlarmDialogBody);
        tvAlarmDialogBody.setText(DateUtils.getHHmm3(getContext(), alarmModel.getTime()));

        TextView tvCancelAlarm = findViewById(R.id.tvCancelAlarm);
        TextView tvSetAlarm = findViewById(R.id.tvSetAlarm);

        // This only dismisses the dialog and notifies the listener; it does not touch
        // AlarmManager.
        tvCancelAlarm.setOnClickListener(v -> {
            dismiss();
            if(onAlarmDialog != null) {
                onAlarmDialog.cancelAlarm(alarmModel);
            }
        });

        tvSetAlarm.setOnClickListener(v -> {
            boolean isEnglish = GlobalMethods.getCurrentFlavor(getContext()) == AllFlavors.ANEWS;
            Locale locale;
            if (isEnglish) {
                locale = new Locale("en");
            } else {
                locale = new Locale("tr");
            }
            // No time zone is set on the format, so the zone-less time string is read in the
            // device's default zone.
            SimpleDateFormat sdfGMT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
            try {
                Date date = sdfGMT.parse(alarmModel.getTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                // Remind 15 minutes before the scheduled time
                calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) - 15);

                // The minute subtraction above works because Calendar is lenient by default: for
                // 10:05, minute -10 rolls over to 09:50. If the reminder would fall in the past,
                // nothing is stored and the dialog stays open.
                if (calendar.before(Calendar.getInstance())) {
                    Toast.makeText(getContext(), "Şu Andan Öncesine Alarm Kurulamaz", Toast.LENGTH_SHORT).show();
                } else {
                    setAlarm(calendar);
                }
            } catch (ParseException e) {
                // On a parse failure nothing is stored or scheduled, and the dialog stays open.
                e.printStackTrace();
                Toast.makeText(getContext(), "Alarm Kurulurken Hata Oluştu", Toast.LENGTH_SHORT).show();
            }
        });

        ImageView imvAlarmImage = findViewById(R.id.imvAlarmImage);
        try {
            // A null or empty image URL hides the image view instead of loading it.
            if (alarmModel.getImgSec() != null && !alarmModel.getImgSec().equals("")) {
                    Glide.with(mActivity)
                            .load(alarmModel.getImgSec())
                            .into(imvAlarmImage);

            } else {
                imvAlarmImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is not shown for a finishing activity, and show() is not called a second
        // time.
        if (mActivity != null) {
            if (!mActivity.isFinishing() && !isShowing()) {
                show();
            }
        }

    }

    private void setAlarm(Calendar calendar) {
        SettedAlarmCache settedAlarm = GlobalMethods.getSettedAlarm(getContext());

        // New alarm ids continue from the last stored alarm
        if(settedAlarm.getSize() != 0) {
            // The new id is one more than the last stored alarm's id, so 4 gives 5; an empty list
            // starts at 1.
            int lastAlarmId = settedAlarm.getLastItem().getAlarmId();
            int newAlarmId = lastAlarmId + 1;
            alarmModel.setAlarmId(newAlarmId);

        } else {
            alarmModel.setAlarmId(1);
        }
        settedAlarm.add(alarmModel);

        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);

        Bundle extras = new Bundle();
        extras.putInt("alarmId", alarmModel.getAlarmId());
        extras.putString("alarmTitle", alarmModel.getTitle());
        extras.putString("alarmTime", alarmModel.getTime());
        extras.putString("alarmImage", alarmModel.getImgSec());

        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), getPendingIntent(extras, alarmModel.getAlarmId()));

        dismiss();
        if(onAlarmDialog != null) {
            onAlarmDialog.setAlarm(alarmModel);
        }
    }

    /**
     * This builds an intent with the same component and request code but no extras. PendingIntent
     * matching ignores extras, so it finds the intent created by getPendingIntent. The stored
     * alarm list is not changed here.
     */
    public static void cancelAlarm(Context context, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent alertIntent = new Intent(context, AlertReceiver.class);

        PendingIntent alarmPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmPendingIntent = PendingIntent.getBroadcast(context, alarmId, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            alarmPendingIntent = PendingIntent.getBroadcast(context, alarmId, alertIntent, 0);
        }

        alarmManager.cancel(alarmPendingIntent);
    }


    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the same id;
     * FLAG_IMMUTABLE is added only from API level M onward.
     */
    private PendingIntent getPendingIntent(Bundle extras, int alarmId) {
        Intent alertIntent = new Intent(getContext(), AlertReceiver.class);
        alertIntent.putExtras(extras);
        PendingIntent alarmPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmPendingIntent = PendingIntent.getBroadcast(getContext(), alarmId, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        } else {
            alarmPendingIntent = PendingIntent.getBroadcast(getContext(), alarmId, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        return alarmPendingIntent;
    }

    public interface onAlarmDialog {
        void setAlarm(AlarmModel alarmModel);
        void cancelAlarm(AlarmModel alarmModel);
    }

    /**
     * Returns this, so calls can be chained before showDialog.
     */
    public AlarmDialog setOnAlarmDialog(brivotor.general.apps.ui.dialog.AlarmDialog.onAlarmDialog onAlarmDialog) {
        this.onAlarmDialog = onAlarmDialog;
        return this;
    }


    public AlarmDialog setAlarmModel(AlarmModel alarmModel) {
        this.alarmModel = alarmModel;
        return this;
    }

}
