/*
 * Fills the chat header strip with one cell per Model_GruposChat, reading the caller's list
 * directly.
 */
package com.Zaltalin.TgTablet.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Chat.Model_GruposChat;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;

import java.util.ArrayList;

/**
 * Cabeceras del chat (STAFF, USUARIOS, GRUPOS): una celda con el texto de cada una.
 */
public class Adapter_Grupos_Chat extends BaseAdapter {

    private Activity activity;
    private ArrayList<Model_GruposChat> items;

    public Adapter_Grupos_Chat(Activity activity, ArrayList<Model_GruposChat> items) {
        this.activity = activity;
        // The reference is kept and not copied, so the caller can change the list and then call
        // notifyDataSetChanged to update the cells.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_grupos_chat, parent, false);
        }
        // row_grupos_chat must contain android.R.id.text1; if the lookup or setText fails, the
        // error is printed and the row is returned unfilled.
        try {
            TextView txt = (TextView) convertView.findViewById(android.R.id.text1);
            Funciones.setFont(activity, txt);
            txt.setText(items.get(position).getTxtGrupoChat());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
