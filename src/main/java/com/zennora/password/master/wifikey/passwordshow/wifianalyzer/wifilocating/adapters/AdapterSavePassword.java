/*
 * Shows saved password entries as rows with a title, the password, a formatted time, and delete
 * and copy icons. The list comes from the caller and is changed in place, so the caller's list
 * shrinks with each deletion. A delete passes the password to the database helper and then removes
 * the row through removeAt. A copy puts the password on the system clipboard.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.R;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.models.ModelSavePass;
import com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils.MyDatabaseHelper;

import java.util.List;

public class AdapterSavePassword extends RecyclerView.Adapter<AdapterSavePassword.MyViewHolder> {

    private List<ModelSavePass> list;

    Context context;
    MyDatabaseHelper db;
    ClipboardManager clipboardManager;
    public AdapterSavePassword(Context context, List<ModelSavePass> list) {
        this.context = context;
        this.list = list;
        db=new MyDatabaseHelper(context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        myViewHolder.title.setText(list.get(i).getTitle());
        myViewHolder.message.setText(list.get(i).getPassword());

        // The stored time must be epoch milliseconds as a decimal string, as AdapterWifiList
        // writes it with System.currentTimeMillis; any non-numeric value makes parseLong throw
        // while binding.
        long dt=Long.parseLong(list.get(i).getTime());
        myViewHolder.time.setText(DateUtils.formatDateTime(context,dt,
                DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_password, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title,message,time;
        ImageView delet,copy;
        String password;

        public MyViewHolder(View view) {
            super(view);

            title=view.findViewById(R.id.title_pass);
            message=view.findViewById(R.id.pass_tv);
            time=view.findViewById(R.id.time_password);
            delet=view.findViewById(R.id.delete_pass);
            copy=view.findViewById(R.id.copy_pass);

            delet.setOnClickListener(this);
            copy.setOnClickListener(this);
            // The row itself also uses this listener, so a tap on it reads the password but
            // neither deletes nor copies.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time instead of being saved at bind time, because
            // positions move after a removal.
            int pos = getAdapterPosition();
            try {
                password = list.get(pos).getPassword();
                if(v.equals(delet)){
                    // The database row is found by the password text, not by the list position,
                    // and the list entry is then removed by position.
                    db.deletePassword(password,db);
                    removeAt(pos);
                }else if(v.equals(copy)){

                    clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label is "key", and the clip text is the raw password.
                    ClipData clipData = ClipData.newPlainText("key",password);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(context.getApplicationContext(),"Copied",Toast.LENGTH_SHORT).show();

                }
            }catch (ArrayIndexOutOfBoundsException e){
                Log.e("*","");

            }

        }
    }
    /**
     * notifyItemRemoved animates the row away, and notifyItemRangeChanged rebinds the rows below
     * so their positions stay correct; for example, removing position 1 of 4 leaves 3 items and
     * refreshes positions 1 onward.
     */
    public void removeAt(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
    }

}
