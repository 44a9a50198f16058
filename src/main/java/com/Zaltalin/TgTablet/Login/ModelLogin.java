/*
 * Holds one login entry for a monitor at a centre: name, photos, chat credentials, session token,
 * and centre and language ids. It is built field by field, or from a JSON object whose keys match
 * the field names. ListadoCentros reads it through the getters to fill shared preferences and to
 * choose the TieneChat flag.
 */
package com.Zaltalin.TgTablet.Login;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelLogin implements Serializable {
	/**
	 * Field names start with a capital letter and match the JSON keys read by the JSONObject
	 * constructor.
	 */
	private String Centro, Foto, Foto1, Nombre, IdChat, URLPersonal, LoginChat, PassChat, Token, Apellidos, Email, BaseURL, Apodo;
	private int Id, Sexo, IdCentro, TiempoModalAcceso, IdIdioma;
	private boolean Chat;

	/**
	 * Leaves every String null, every int 0 and Chat false until the setters are called.
	 */
	public ModelLogin() {
		
	}
	
	/**
	 * Sets every field except TiempoModalAcceso, which stays 0. The many positional String
	 * parameters can be swapped without a compile error, and idIdioma comes last even though it is
	 * assigned first.
	 */
	public ModelLogin(String centro, String foto, String foto1, String nombre,
			String idChat, String uRLPersonal, String loginChat,
			String passChat, boolean chat, String token, String apellidos,
			String email, String apodo, int id, int sexo, int idCentro, String baseURL,
			int idIdioma) {
		super();
		IdIdioma= idIdioma;
		Centro = centro;
		Foto = foto;
		Foto1 = foto1;
		Nombre = nombre;
		IdChat = idChat;
		URLPersonal = uRLPersonal;
		LoginChat = loginChat;
		PassChat = passChat;
		Chat = chat;
		Token = token;
		Apellidos = apellidos;
		Email = email;
		Apodo= apodo;
		Id= id;
		Sexo= sexo;
		IdCentro= idCentro;
		BaseURL= baseURL;
	}

	public int getIdIdioma() {
		return IdIdioma;
	}

	public void setIdIdioma(int idIdioma) {
		IdIdioma = idIdioma;
	}

	/**
	 * Every key read here is required. A missing key, or a value that cannot be read as the
	 * requested type, throws JSONException and no object is produced. Unlike the full constructor,
	 * this one also sets TiempoModalAcceso.
	 */
	public ModelLogin(JSONObject jsonObj) throws JSONException {
		Centro = jsonObj.getString("Centro");
		Foto = jsonObj.getString("Foto");
		Foto1 = jsonObj.getString("Foto1");
		Nombre = jsonObj.getString("Nombre");
		IdChat = jsonObj.getString("IdChat");
		URLPersonal = jsonObj.getString("URLPersonal");
		LoginChat = jsonObj.getString("LoginChat");
		PassChat = jsonObj.getString("PassChat");
		Chat = jsonObj.getBoolean("Chat");
		Token = jsonObj.getString("Token");
		Apellidos = jsonObj.getString("Apellidos");
		Email = jsonObj.getString("Email");
		Apodo = jsonObj.getString("Apodo");
		Id = jsonObj.getInt("Id");
		Sexo = jsonObj.getInt("Sexo");
		IdCentro = jsonObj.getInt("IdCentro");
		BaseURL = jsonObj.getString("BaseURL");
		IdIdioma = jsonObj.getInt("IdIdioma");
		TiempoModalAcceso = jsonObj.getInt("TiempoModalAcceso");
	}

	public String getCentro() {
		return Centro;
	}

	public void setCentro(String centro) {
		Centro = centro;
	}

	public String getFoto() {
		return Foto;
	}

	public void setFoto(String foto) {
		Foto = foto;
	}

	public String getFoto1() {
		return Foto1;
	}

	public void setFoto1(String foto1) {
		Foto1 = foto1;
	}

	public String getNombre() {
		return Nombre;
	}

	public void setNombre(String nombre) {
		Nombre = nombre;
	}

	public String getIdChat() {
		return IdChat;
	}

	public void setIdChat(String idChat) {
		IdChat = idChat;
	}

	public String getURLPersonal() {
		return URLPersonal;
	}

	public void setURLPersonal(String uRLPersonal) {
		URLPersonal = uRLPersonal;
	}

	public String getLoginChat() {
		return LoginChat;
	}

	public void setLoginChat(String loginChat) {
		LoginChat = loginChat;
	}

	public String getPassChat() {
		return PassChat;
	}

	public void setPassChat(String passChat) {
		PassChat = passChat;
	}

	/**
	 * ListadoCentros sends this value to MainActivity as the TieneChat extra.
	 */
	public boolean isChat() {
		return Chat;
	}

	public void setChat(boolean chat) {
		Chat = chat;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getApellidos() {
		return Apellidos;
	}

	public void setApellidos(String apellidos) {
		Apellidos = apellidos;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getBaseURL() {
		return BaseURL;
	}

	public void setBaseURL(String baseURL) {
		BaseURL = baseURL;
	}

	public String getApodo() {
		return Apodo;
	}

	public void setApodo(String apodo) {
		Apodo = apodo;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getSexo() {
		return Sexo;
	}

	public void setSexo(int sexo) {
		Sexo = sexo;
	}

	public int getIdCentro() {
		return IdCentro;
	}

	public void setIdCentro(int idCentro) {
		IdCentro = idCentro;
	}

	/**
	 * Saved by ListadoCentros under the TiempoModalAcceso preference key. It is 0 for objects made
	 * with either non-JSON constructor unless the setter is called.
	 */
	public int getTiempoModalAcceso() {
		return TiempoModalAcceso;
	}

	public void setTiempoModalAcceso(int tiempoModalAcceso) {
		TiempoModalAcceso = tiempoModalAcceso;
	}
	
}
