/*
 * Inflates an update layout into a styled Dialog, hides its Wi-Fi indicator and sets default
 * button labels. Setters let the caller change the text, the button labels and whether the
 * indicator and ignore box are shown.
 */
package com.galnovik.update;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.tbook.R;

public class GalnovikUpdateDialog extends Dialog{
    
    /**
     * context is assigned before init because init inflates the layout with it.
     */
    public GalnovikUpdateDialog(Context context) {
        super(context, R.style.GalnovikDialog);
        this.context = context;
        init();
    }
    
    Context context;
    View view_root;
    ImageView imageView_wifi;
    /**
     * Package-private so GalnovikUpdate can set the content and read the ignore box directly.
     */
    TextView textView_content;
    CheckBox box_ignore;
    Button button_ok;
    Button button_no;
    
    void init(){
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        view_root = LayoutInflater.from(context).inflate(R.layout.umeng_update_dialog, null);
        setContentView(view_root);
        imageView_wifi = (ImageView) view_root.findViewById(R.id.umeng_update_wifi_indicator);
        imageView_wifi.setVisibility(View.GONE);
        textView_content = (TextView) view_root.findViewById(R.id.umeng_update_content);
        box_ignore = (CheckBox) view_root.findViewById(R.id.umeng_update_id_check);
        button_ok = (Button) view_root.findViewById(R.id.umeng_update_id_ok);
        button_ok.setText("马上更新");
        button_no = (Button) view_root.findViewById(R.id.umeng_update_id_cancel);
        button_no.setText("暂不更新");
    }
    
    /**
     * The indicator starts hidden from init and appears only when a caller passes true.
     */
    public void setIsShowWifi(boolean flag){
        if(flag){
            imageView_wifi.setVisibility(View.VISIBLE);
        }else{
            imageView_wifi.setVisibility(View.GONE);
        }
    }
    
    public void setUpdateContent(String content){
        textView_content.setText(content);
    }
    
    /**
     * One listener serves both buttons, so it must tell them apart by view id.
     */
    public void setOnClickListener(View.OnClickListener listener){
        button_no.setOnClickListener(listener);
        button_ok.setOnClickListener(listener);
    }
    
    /**
     * GONE rather than INVISIBLE, so a hidden box takes no layout space.
     */
    public void setIsShowBox(boolean flag){
        if(flag){
            box_ignore.setVisibility(View.VISIBLE);
        }else{
            box_ignore.setVisibility(View.GONE);
        }
    }
    
    public void setButtonNo(String text){
        button_no.setText(text);
    }
    
    public void setButtonYes(String text){
        button_ok.setText(text);
    }
}
