/*
 * Lets the user choose a stored date format and switch shutter sound, front-camera mirroring and
 * timestamping on or off, saving each choice under the "setting" group through PreferenceUtil.
 * onCreate builds five sample strings of the current time, one per date pattern, restores the
 * saved format index and switch states, and wires the controls. formatForIndex maps an index
 * string to one of those samples. The index, the samples and the label are fields so the dialog
 * listener can read and update them later. Switch values are stored as "open" or "close", and the
 * format as a decimal index from "0" to "4".
 */
package meltavik.best.libcamera.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import meltavik.best.libcamera.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.cyvirix.lib.util.PreferenceUtil;

public class TemplateCameraSettingActivity extends AppCompatActivity {

    private SwitchCompat shutterSoundSwitch;
    private SwitchCompat timeStampSwitch;
    private SwitchCompat frontMirrorSwitch;
    private TextView timeStampView;

    /**
     * Samples of the current time in the five patterns, built once in onCreate; their order
     * matches both the dialog items and the cases of formatForIndex.
     */
    private String timeFormatMdy;
    private String timeFormatYmd;
    private String timeFormatSlashShort;
    private String timeFormatSlashLong;
    private String timeFormatDotLong;
    /**
     * Holds the last result of formatForIndex, which writes it as a side effect; onCreate also
     * sets it directly when nothing is stored.
     */
    private String selectedTimeFormat = "";
    /**
     * Saved choice as a decimal string, "0" when nothing is stored. It is parsed with
     * Integer.valueOf, so it must hold digits or opening the dialog throws NumberFormatException.
     */
    private String timeFormatIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_camera_setting);
        // The null check covers themes with no action bar; together with the full-screen flag the
        // layout fills the whole screen.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.camera_setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        timeStampView = (TextView) findViewById(R.id.select_timestamp);

        // The patterns use hh, a 12-hour clock, so the AM or PM marker is appended by hand: at
        // 14:05 the time part reads 02:05, AM_PM is 1, and " PM" is added.
        long currentTimeMillis = System.currentTimeMillis();
        DateFormat mdySimpleDateFormat = new SimpleDateFormat("MM-dd-yy hh:mm");
        DateFormat ymdSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        SimpleDateFormat slashSimpleDateFormat = new SimpleDateFormat("MM/dd/yy hh:mm");
        SimpleDateFormat slashLongSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm");
        SimpleDateFormat dotLongSimpleDateFormat = new SimpleDateFormat("MM.dd.yyyy hh:mm");
        // AM_PM is 0 before noon and 1 after; the calendar reads the clock on its own, separately
        // from currentTimeMillis above.
        GregorianCalendar gc = new GregorianCalendar();
        String day_night = "";
        if (gc.get(GregorianCalendar.AM_PM) == 0) {
            day_night = " AM";
        } else {
            day_night = " PM";
        }
        Date date = new Date(currentTimeMillis);
        timeFormatMdy = mdySimpleDateFormat.format(date) + day_night;
        timeFormatYmd = ymdSimpleDateFormat.format(date) + day_night;
        timeFormatSlashShort = slashSimpleDateFormat.format(date) + day_night;
        timeFormatSlashLong = slashLongSimpleDateFormat.format(date) + day_night;
        timeFormatDotLong = dotLongSimpleDateFormat.format(date) + day_night;

        // A null result counts as never set, giving index "0" and the month-day-year sample, the
        // same string formatForIndex returns for "0".
        timeFormatIndex = PreferenceUtil.get(getApplicationContext(), "setting", "time_format");
        if(timeFormatIndex == null) {
            timeFormatIndex = "0";
            selectedTimeFormat = timeFormatMdy;
        } else {
            selectedTimeFormat = formatForIndex(timeFormatIndex);
        }

        timeStampView.setText(selectedTimeFormat);

        // Opens a single-choice list of the five samples with the saved index checked. Picking one
        // stores it, updates the label and the field, then closes the dialog; Cancel closes it
        // with nothing changed.
        findViewById(R.id.select_timestamp).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(TemplateCameraSettingActivity.this);
                builder.setTitle("Date Format");
                String[] items = new String[]{timeFormatMdy, timeFormatYmd, timeFormatSlashShort,
                        timeFormatSlashLong, timeFormatDotLong};
                int checked = Integer.valueOf(timeFormatIndex);
                builder.setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                        PreferenceUtil.put(getApplicationContext(), "setting", "time_format", String.valueOf(paramInt));
                        timeStampView.setText(formatForIndex(String.valueOf(paramInt)));
                        // Kept in the field as well as in preferences, because the next dialog
                        // opening reads the field to decide which item is checked.
                        timeFormatIndex = String.valueOf(paramInt);
                        paramDialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("Cancel", null);
                builder.show();
            }
        });

        // Each switch follows the same order: the listener is attached first, then the saved value
        // is applied, so setChecked may fire the listener and write the same value back. Any
        // stored value other than "open" means off.
        shutterSoundSwitch = (SwitchCompat) findViewById(R.id.mSlideSwitchView_sound);
        shutterSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
            {
                if (paramBoolean)
                {
                    PreferenceUtil.put(getApplicationContext(), "setting", "shutter_sound", "open");
                    return;
                }
                PreferenceUtil.put(getApplicationContext(), "setting", "shutter_sound", "close");
            }
        });
        String shutterSound = PreferenceUtil.get(getApplicationContext(), "setting", "shutter_sound");
        // Unset shutter sound defaults to off, and that default is written at once.
        if(shutterSound == null) {
            shutterSoundSwitch.setChecked(false);
            PreferenceUtil.put(getApplicationContext(), "setting", "shutter_sound", "close");
        } else if("open".equals(shutterSound)) {
            shutterSoundSwitch.setChecked(true);
        } else {
            shutterSoundSwitch.setChecked(false);
        }

        frontMirrorSwitch = (SwitchCompat)findViewById(R.id.mSlideSwitchView_frontmirror);
        frontMirrorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
            {
                if (paramBoolean)
                {
                    PreferenceUtil.put(getApplicationContext(), "setting", "frontmirror", "open");
                    return;
                }
                PreferenceUtil.put(getApplicationContext(), "setting", "frontmirror", "close");
            }
        });
        String sotrage = PreferenceUtil.get(getApplicationContext(), "setting", "frontmirror");
        // Unlike the other two switches, front mirroring defaults to on when nothing is stored.
        if(sotrage == null) {
            frontMirrorSwitch.setChecked(true);
            PreferenceUtil.put(getApplicationContext(), "setting", "frontmirror", "open");

        } else if("open".equals(sotrage)) {
            frontMirrorSwitch.setChecked(true);
        } else {
            frontMirrorSwitch.setChecked(false);
        }

        timeStampSwitch = (SwitchCompat)findViewById(R.id.mSlideSwitchView_time);
        timeStampSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
                if (paramBoolean) {
                    PreferenceUtil.put(getApplicationContext(), "setting", "time_stamp", "open");
                } else {
                    PreferenceUtil.put(getApplicationContext(), "setting", "time_stamp", "close");
                }
            }
        });

        String timeStamp = PreferenceUtil.get(getApplicationContext(), "setting", "time_stamp");
        // Timestamping defaults to off, like shutter sound.
        if(timeStamp == null) {
            timeStampSwitch.setChecked(false);
            PreferenceUtil.put(getApplicationContext(), "setting", "time_stamp", "close");
        } else if("open".equals(timeStamp)) {
            timeStampSwitch.setChecked(true);
        } else {
            timeStampSwitch.setChecked(false);
        }
    }

    /**
     * Maps "0" to "4" to the samples in dialog order and returns the choice after storing it in
     * selectedTimeFormat. The default label sits above case 0, so any other number, such as 7,
     * falls through to the month-day-year sample; text that is not a number throws
     * NumberFormatException.
     */
    private String formatForIndex(String paramString)
    {
        switch (Integer.valueOf(paramString))
        {
            default:
            case 0:
                selectedTimeFormat = timeFormatMdy;
                break;
            case 1:
                selectedTimeFormat = timeFormatYmd;
                break;
            case 2:
                selectedTimeFormat = timeFormatSlashShort;
                break;
            case 3:
                selectedTimeFormat = timeFormatSlashLong;
                break;
            case 4:
                selectedTimeFormat = timeFormatDotLong;
                break;
        }
        return selectedTimeFormat;
    }
}
