/*
 * Shows the chat contacts area. The view inflates the layout, sets fonts and hosts a
 * FragmentTabHost with three tabs whose pages are ChatUsuarios, ChatStaff and ChatGrupos, nested
 * under this fragment's child fragment manager. Tapping the progress container opens the
 * ChatConversacion activity, and on detach the private child fragment manager field is cleared by
 * reflection.
 */
package com.Zaltalin.TgTablet.ClasesPrincipalesMenuLateral;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgTablet.Chat.ChatConversacion;
import com.Zaltalin.TgTablet.Chat.ChatGrupos;
import com.Zaltalin.TgTablet.Chat.ChatStaff;
import com.Zaltalin.TgTablet.Chat.ChatUsuarios;
import com.Zaltalin.TgTablet.Funciones.Funciones;
import com.Zaltalin.TgTablet.R;

import java.lang.reflect.Field;

public class ModificacionChatFragment extends Fragment {
	FragmentTabHost tabHost;
	private TextView txt_ContactosConectados;

	private Typeface tradeGothicFont;
	private FragmentManager mFragmentManager;
	private ImageView img_action_bar_chat_conver;

	private RelativeLayout contenedor_ProgresoObjetivo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.modificacion_chat_fragment,
				container, false);
		try {
			tradeGothicFont = Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/tradegothicltstd_bdcn20.otf");

			// -->> CAPTURAR TEXTVIEW
			txt_ContactosConectados = (TextView) view
					.findViewById(R.id.txt_ContactosConectados);
			Funciones
					.setFont(getActivity(), txt_ContactosConectados);

			// -->> CAPTURAR IMAGEN CHAT
			img_action_bar_chat_conver = (ImageView) view
					.findViewById(R.id.img_action_bar_chat_conver);

			// -->> Inicializar el objeto "tabHost".
			tabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);

			// Must run after tabHost is assigned, because it calls setup and addTab on it; its own
			// catch keeps a tab failure from blocking the click handler below.
			cargarTodasTabs();

			contenedor_ProgresoObjetivo = (RelativeLayout) view
					.findViewById(R.id.contenedor_ProgresoObjetivo);

			contenedor_ProgresoObjetivo
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								Intent intent = new Intent(
										getActivity(),
										com.Zaltalin.TgTablet.Chat.ChatConversacion.class);
								startActivity(intent);
								getActivity().overridePendingTransition(
										R.anim.left_in, R.anim.left_out);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		} catch (Exception e) {
			// Any failure above still returns the inflated view, possibly without tabs or without
			// the click handler.
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * setup must come before addTab. It uses the child fragment manager, so the tab fragments live
	 * inside this fragment, with android.R.id.tabcontent as their container.
	 */
	private void cargarTodasTabs() {
		try {

			Resources res = getResources();
			mFragmentManager = getActivity().getSupportFragmentManager();

			tabHost.setup(getActivity(), getChildFragmentManager(),
					android.R.id.tabcontent);

			String txtTabUsuarios = getResources().getString(
					R.string.txt_cabecera_usuarios);
			String txtTabStaff = getResources().getString(
					R.string.txt_cabecera_staff);
			String txtTabGrupos = getResources().getString(
					R.string.txt_cabecera_grupos);

			tabHost.addTab(
					tabHost.newTabSpec("Usuarios").setIndicator(txtTabUsuarios),
					ChatUsuarios.class, null);
			tabHost.addTab(
					tabHost.newTabSpec("Staff").setIndicator(txtTabStaff),
					ChatStaff.class, null);
			tabHost.addTab(
					tabHost.newTabSpec("Grupos").setIndicator(txtTabGrupos),
					ChatGrupos.class, null);

			tabHost.setCurrentTab(0);

			// Indexes 0 to 2 follow the order of the three addTab calls. Adding or removing a tab
			// means changing these lines too, or getChildAt returns null and the catch swallows
			// the resulting exception.
			tabHost.getTabWidget()
					.getChildAt(0)
					.setBackgroundResource(
							R.drawable.tab_indicator_ab_custom_tab_indicator);
			tabHost.getTabWidget()
					.getChildAt(1)
					.setBackgroundResource(
							R.drawable.tab_indicator_ab_custom_tab_indicator);
			tabHost.getTabWidget()
					.getChildAt(2)
					.setBackgroundResource(
							R.drawable.tab_indicator_ab_custom_tab_indicator);

			// Expects each indicator to be the default one, holding a TextView with id
			// android.R.id.title; a custom indicator without it would throw here.
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
				TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
						.findViewById(android.R.id.title);
				tv.setTextSize(16);
				Funciones.setFont(getActivity(), tv);
				tv.setTextColor(getResources().getColorStateList(
						R.color.text_tab_indicator_chat));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nulls Fragment's private mChildFragmentManager after detach, so the next
	 * getChildFragmentManager call builds a new one. If the support library has no such field, the
	 * lookup fails and the RuntimeException propagates out of onDetach.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");

			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
