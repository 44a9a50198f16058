package com.quickblox.users.model;

import java.io.Serializable;

/** Sustituto del SDK del chat: un usuario del chat (id, nombre de acceso y clave). */
public class QBUser implements Serializable {

	private Integer id;
	private String login;
	private String password;

	public QBUser(String login, String password) {
		this.login = login;
		this.password = password;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLogin() {
		return login;
	}

	public String getPassword() {
		return password;
	}
}
