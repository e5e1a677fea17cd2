/*
 * Lists Wi-Fi networks by name and MAC address, and a tap on a row opens a dialog for typing a
 * password for that network. Pressing Done with non-empty text saves the network name, the
 * password and the current time in milliseconds through MyDatabaseHelper.savePassword. The saved
 * entries are the ones ActivityWifiSavedPassword later reads and AdapterSavePassword displays.
 * After saving, the dialog shows a progress view for three seconds, closes itself and opens the
 * system Wi-Fi settings.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.models.ModelWifiNetwork;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyDatabaseHelper;

import java.util.ArrayList;

public class AdapterWifiList extends RecyclerView.Adapter<AdapterWifiList.MyViewHolder> {
    private ArrayList<ModelWifiNetwork> list;

    Context context;
    MyDatabaseHelper db;

    public AdapterWifiList(Context context, ArrayList<ModelWifiNetwork> list) {
        this.context = context;
        this.list = list;
        db = new MyDatabaseHelper(context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        myViewHolder.name_wifi.setText(list.get(i).getName());
        myViewHolder.mac_wifi.setText(list.get(i).getMac());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_wifi_list, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image_place;
        TextView name_wifi, mac_wifi;

        public MyViewHolder(View view) {
            super(view);
            this.name_wifi = view.findViewById(R.id.name_wifi);
            this.mac_wifi = view.findViewById(R.id.mac_wifi);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // The network name is taken at tap time and captured by the dialog, so changes to the
            // list afterwards do not affect what gets saved.
            dialogConnectWifi(list.get(pos).getName());

        }

        private void dialogConnectWifi(final String name) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_connect);
            // The size is set after setContentView, so the dialog spans the full width and is only
            // as tall as its content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            // The transparent window background lets the dialog layout's own background shape show
            // without the default frame.
            dialog.getWindow().
                    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            // Called last, setCancelable(false) keeps the dialog from being cancelled by the back
            // key or by outside touches, so it closes only in the timer's onFinish.
            dialog.setCancelable(false);
            dialog.show();

            // These views are looked up after show(), once the content view is in place.
            final TextView btnDone = dialog.findViewById(R.id.btn_done);
            final EditText editText = dialog.findViewById(R.id.ed_text);
            final LinearLayout layPb = dialog.findViewById(R.id.lay_p_bar);

            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an empty field is rejected, so a password made only of spaces is still
                    // saved.
                    if (!TextUtils.isEmpty(editText.getText())) {
                        // The time is stored as a string of milliseconds, which
                        // AdapterSavePassword later parses with Long.parseLong.
                        db.savePassword(name, editText.getText().toString(), "" + System.currentTimeMillis(), db);
                        editText.setText("");
                        // Hiding Done during the countdown stops a second tap from saving the same
                        // entry again.
                        btnDone.setVisibility(View.GONE);
                        layPb.setVisibility(View.VISIBLE);
                        // Show progress briefly, then open the Wi-Fi settings screen
                        new CountDownTimer(3000, 1000) {
                            // The one-second ticks do nothing; only onFinish after 3000 ms has an
                            // effect.
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                dialog.dismiss();
                                // The Wi-Fi settings screen is opened through the adapter's
                                // context once the dialog is dismissed.
                                context.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                            }
                        }.start();
                    } else {
                        Toast.makeText(context, "Please Enter Password", Toast.LENGTH_SHORT).show();

                    }

                }
            });
        }
    }
}
