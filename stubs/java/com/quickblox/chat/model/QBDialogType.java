package com.quickblox.chat.model;

/** Sustituto del SDK del chat: chat privado entre dos usuarios, o sala de grupo. */
public enum QBDialogType {
	PRIVATE, GROUP
}
