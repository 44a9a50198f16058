/*
 * Holds one weekly set of activity reservation data as plain strings. Each of the seven weekdays
 * has a block of thirty-one fields, and there is also a shared hora, minutos, day, month and year,
 * plus a day, month and year for each weekday. Values enter through a single positional
 * constructor and are then read or replaced through one getter and one setter per field; no method
 * parses, validates or derives anything from them. Instances act as list items through Item, whose
 * isSecction answers false here, and they sort through compareTo, which looks only at the shared
 * hora and minutos.
 */
package com.Zaltalin.TgTablet.Reservas;

import com.Zaltalin.TgTablet.Tareas_TabSemanal.Item;

import java.io.Serializable;

/**
 * Every field below is a String, and String is serializable, so default Java serialization covers
 * the whole object with no custom read or write methods. No serialVersionUID is declared, so the
 * runtime derives one from the class shape. Any change to the set of fields changes that value,
 * and a form written before the change will not read back into the new class. The Comparable type
 * argument is this class itself, so compareTo only accepts another instance of it.
 */
public class Model_ListaActividadesReservas_WS implements Item, Comparable<Model_ListaActividadesReservas_WS>, Serializable {
	
    /**
     * First of seven weekday blocks. Each block has the same thirty-one fields in the same order,
     * with only the suffix changed. The constructor, the accessors and any caller that picks a
     * block by weekday all rely on that layout, so a field added to one block needs its
     * counterpart in the other six, a parameter at the matching position and an assignment.
     */
    private String sala_Lunes;
	/**
	 * The id-named fields of each block are strings, so "7" and "07" are different values to any
	 * String comparison, and this class never normalizes them.
	 */
	private String idGrupoActividad_Lunes;
	private String actividad_Lunes;
	/**
	 * Duration is kept as text and never parsed here, so a value such as "45" or "" is stored
	 * exactly as received; any conversion to a number is left to the caller.
	 */
	private String duracion_Lunes;
	/**
	 * iniciaMonitor_Lunes is stored apart from monitor_Lunes, and neither is derived from the
	 * other.
	 */
	private String iniciaMonitor_Lunes;
	private String descripcion_Lunes;
	private String foto_Lunes;
	/**
	 * Held as a String with no interpretation; any text, null included, is stored and returned
	 * unchanged, so code that reads it must match whatever encoding the caller used, exactly.
	 */
	private String tieneAsientos_Lunes;
	private String idHorarioActividad_Lunes;
	private String idActividad_Lunes;
	private String idSala_Lunes;
	/**
	 * Stored independently of the _Lunes suffix: nothing here checks that the value agrees with
	 * the block it sits in, so a Lunes block can hold any diaSemana text the caller supplies.
	 */
	private String diaSemana_Lunes;
	/**
	 * Per-block hora, separate from the shared hora field further down. compareTo reads only the
	 * shared one, so this value has no effect on how instances sort.
	 */
	private String hora_Lunes;
	/**
	 * aforoActividad_Lunes, plazasOnline_Lunes and reservasRealizadas_Lunes are plain strings with
	 * no relation enforced between them. For example, "20", "25" and "30" are all stored as given,
	 * since no method here converts or compares them.
	 */
	private String aforoActividad_Lunes;
	private String plazasOnline_Lunes;
	/**
	 * puestosFilas_Lunes is held as a single string with no structure imposed; this class offers
	 * no method that splits or interprets it.
	 */
	private String puestosFilas_Lunes;
	/**
	 * online_Lunes is text, not a boolean, and is stored apart from plazasOnline_Lunes; setting
	 * one never changes the other.
	 */
	private String online_Lunes;
	/**
	 * dI_Lunes through yF_Lunes are six independent strings. The class keeps no rule between them,
	 * so any combination, including a partly null one, is held as passed in.
	 */
	private String dI_Lunes;
	private String mI_Lunes;
	private String yI_Lunes;
	private String dF_Lunes;
	private String mF_Lunes;
	private String yF_Lunes;
	private String reservasRealizadas_Lunes;
	private String monitor_Lunes;
	/**
	 * dia_Lunes is stored apart from diaSemana_Lunes and from the later day_Lunes; the class links
	 * none of them.
	 */
	private String dia_Lunes;
	/**
	 * horas_Lunes and minutos_Lunes are stored apart from h_Lunes and m_Lunes and apart from
	 * hora_Lunes. Nothing derives one from another, so updating one through its setter leaves the
	 * others untouched.
	 */
	private String horas_Lunes;
	private String minutos_Lunes;
	private String h_Lunes;
	private String m_Lunes;
	/**
	 * idTareas_Lunes is constructor parameter 31, the last of the Lunes block; the Martes block
	 * starts at parameter 32.
	 */
	private String idTareas_Lunes;
	
	/**
	 * Martes block: the same thirty-one names as Lunes with the _Martes suffix, held in fields of
	 * its own, so writing a Martes value never changes the Lunes one. Its constructor parameters
	 * occupy positions 32 to 62.
	 */
	private String sala_Martes;
	private String idGrupoActividad_Martes;
	private String actividad_Martes;
	private String duracion_Martes;
	private String iniciaMonitor_Martes;
	private String descripcion_Martes;
	private String foto_Martes;
	private String tieneAsientos_Martes;
	private String idHorarioActividad_Martes;
	private String idActividad_Martes;
	private String idSala_Martes;
	private String diaSemana_Martes;
	private String hora_Martes;
	private String aforoActividad_Martes;
	private String plazasOnline_Martes;
	private String puestosFilas_Martes;
	private String online_Martes;
	private String dI_Martes;
	private String mI_Martes;
	private String yI_Martes;
	private String dF_Martes;
	private String mF_Martes;
	private String yF_Martes;
	private String reservasRealizadas_Martes;
	private String monitor_Martes;
	private String dia_Martes;
	private String horas_Martes;
	private String minutos_Martes;
	private String h_Martes;
	private String m_Martes;
	private String idTareas_Martes;
	
	/**
	 * Miercoles block, constructor positions 63 to 93, since two blocks of 31 come before it and 2
	 * × 31 + 1 = 63. The suffix is spelled without an accent in every field, parameter and
	 * accessor name, so searches for this block must use that spelling.
	 */
	private String sala_Miercoles;
	private String idGrupoActividad_Miercoles;
	private String actividad_Miercoles;
	private String duracion_Miercoles;
	private String iniciaMonitor_Miercoles;
	private String descripcion_Miercoles;
	private String foto_Miercoles;
	private String tieneAsientos_Miercoles;
	private String idHorarioActividad_Miercoles;
	private String idActividad_Miercoles;
	private String idSala_Miercoles;
	private String diaSemana_Miercoles;
	private String hora_Miercoles;
	private String aforoActividad_Miercoles;
	private String plazasOnline_Miercoles;
	private String puestosFilas_Miercoles;
	private String online_Miercoles;
	private String dI_Miercoles;
	private String mI_Miercoles;
	private String yI_Miercoles;
	private String dF_Miercoles;
	private String mF_Miercoles;
	private String yF_Miercoles;
	private String reservasRealizadas_Miercoles;
	private String monitor_Miercoles;
	private String dia_Miercoles;
	private String horas_Miercoles;
	private String minutos_Miercoles;
	private String h_Miercoles;
	private String m_Miercoles;
	private String idTareas_Miercoles;
	
	/**
	 * Jueves block, positions 94 to 124: 3 × 31 + 1 = 94 and 94 + 30 = 124. There are no default
	 * values, so every field starts as whatever the constructor received.
	 */
	private String sala_Jueves;
	private String idGrupoActividad_Jueves;
	private String actividad_Jueves;
	private String duracion_Jueves;
	private String iniciaMonitor_Jueves;
	private String descripcion_Jueves;
	private String foto_Jueves;
	private String tieneAsientos_Jueves;
	private String idHorarioActividad_Jueves;
	private String idActividad_Jueves;
	private String idSala_Jueves;
	private String diaSemana_Jueves;
	private String hora_Jueves;
	private String aforoActividad_Jueves;
	private String plazasOnline_Jueves;
	private String puestosFilas_Jueves;
	private String online_Jueves;
	private String dI_Jueves;
	private String mI_Jueves;
	private String yI_Jueves;
	private String dF_Jueves;
	private String mF_Jueves;
	private String yF_Jueves;
	private String reservasRealizadas_Jueves;
	private String monitor_Jueves;
	private String dia_Jueves;
	private String horas_Jueves;
	private String minutos_Jueves;
	private String h_Jueves;
	private String m_Jueves;
	private String idTareas_Jueves;
	
	/**
	 * Viernes block, positions 125 to 155. Because each parameter is a String, passing two Viernes
	 * arguments in swapped order still compiles; only the position, not the type, ties an argument
	 * to its field.
	 */
	private String sala_Viernes;
	private String idGrupoActividad_Viernes;
	private String actividad_Viernes;
	private String duracion_Viernes;
	private String iniciaMonitor_Viernes;
	private String descripcion_Viernes;
	private String foto_Viernes;
	private String tieneAsientos_Viernes;
	private String idHorarioActividad_Viernes;
	private String idActividad_Viernes;
	private String idSala_Viernes;
	private String diaSemana_Viernes;
	private String hora_Viernes;
	private String aforoActividad_Viernes;
	private String plazasOnline_Viernes;
	private String puestosFilas_Viernes;
	private String online_Viernes;
	private String dI_Viernes;
	private String mI_Viernes;
	private String yI_Viernes;
	private String dF_Viernes;
	private String mF_Viernes;
	private String yF_Viernes;
	private String reservasRealizadas_Viernes;
	private String monitor_Viernes;
	private String dia_Viernes;
	private String horas_Viernes;
	private String minutos_Viernes;
	private String h_Viernes;
	private String m_Viernes;
	private String idTareas_Viernes;

	/**
	 * Sabado block, positions 156 to 186, with an unaccented suffix as in Miercoles. The class has
	 * no method that takes a weekday and returns the matching block, so each caller must choose
	 * the _Sabado accessors by name.
	 */
	private String sala_Sabado;
	private String idGrupoActividad_Sabado;
	private String actividad_Sabado;
	private String duracion_Sabado;
	private String iniciaMonitor_Sabado;
	private String descripcion_Sabado;
	private String foto_Sabado;
	private String tieneAsientos_Sabado;
	private String idHorarioActividad_Sabado;
	private String idActividad_Sabado;
	private String idSala_Sabado;
	private String diaSemana_Sabado;
	private String hora_Sabado;
	private String aforoActividad_Sabado;
	private String plazasOnline_Sabado;
	private String puestosFilas_Sabado;
	private String online_Sabado;
	private String dI_Sabado;
	private String mI_Sabado;
	private String yI_Sabado;
	private String dF_Sabado;
	private String mF_Sabado;
	private String yF_Sabado;
	private String reservasRealizadas_Sabado;
	private String monitor_Sabado;
	private String dia_Sabado;
	private String horas_Sabado;
	private String minutos_Sabado;
	private String h_Sabado;
	private String m_Sabado;
	private String idTareas_Sabado;
	
	/**
	 * Domingo block, positions 187 to 217, the last of the seven; 7 × 31 = 217 parameters come
	 * before the shared fields that follow.
	 */
	private String sala_Domingo;
	private String idGrupoActividad_Domingo;
	private String actividad_Domingo;
	private String duracion_Domingo;
	private String iniciaMonitor_Domingo;
	private String descripcion_Domingo;
	private String foto_Domingo;
	private String tieneAsientos_Domingo;
	private String idHorarioActividad_Domingo;
	private String idActividad_Domingo;
	private String idSala_Domingo;
	private String diaSemana_Domingo;
	private String hora_Domingo;
	private String aforoActividad_Domingo;
	private String plazasOnline_Domingo;
	private String puestosFilas_Domingo;
	private String online_Domingo;
	private String dI_Domingo;
	private String mI_Domingo;
	private String yI_Domingo;
	private String dF_Domingo;
	private String mF_Domingo;
	private String yF_Domingo;
	private String reservasRealizadas_Domingo;
	private String monitor_Domingo;
	private String dia_Domingo;
	private String horas_Domingo;
	private String minutos_Domingo;
	private String h_Domingo;
	private String m_Domingo;
	private String idTareas_Domingo;
	
	/**
	 * Shared fields not tied to any weekday, at constructor positions 218 to 222. hora and minutos
	 * form the only sort key used by compareTo; day, month and year are stored but take no part in
	 * ordering.
	 */
	private String hora;
	private String minutos;
	private String day;
	private String month;
	private String year;
	
	/**
	 * Per-weekday date triples at constructor positions 223 to 243, three per weekday in
	 * Lunes-to-Domingo order: Lunes 223 to 225, Martes 226 to 228, and so on up to Domingo 241 to
	 * 243. They sit apart from the weekday blocks, so day_Lunes is a different field from
	 * dia_Lunes, dI_Lunes and dF_Lunes, and nothing keeps them in step.
	 */
	private String day_Lunes;
	private String month_Lunes;
	private String year_Lunes;
	private String day_Martes;
	private String month_Martes;
	private String year_Martes;
	private String day_Miercoles;
	private String month_Miercoles;
	private String year_Miercoles;
	private String day_Jueves;
	private String month_Jueves;
	private String year_Jueves;
	private String day_Viernes;
	private String month_Viernes;
	private String year_Viernes;
	private String day_Sabado;
	private String month_Sabado;
	private String year_Sabado;
	private String day_Domingo;
	private String month_Domingo;
	private String year_Domingo;
	
	/**
	 * Takes all 243 values by position, every one a String: seven blocks of 31 (217), then the
	 * five shared fields, then the 21 per-weekday date strings. It is the only constructor, so
	 * every instance starts with all fields given, even if some are null. The JVM caps a method's
	 * parameters at 255 slots, counting the hidden this reference. This constructor uses 244, so
	 * at most eleven more String parameters fit before the class stops compiling.
	 */
	public Model_ListaActividadesReservas_WS(String sala_Lunes,
			String idGrupoActividad_Lunes, String actividad_Lunes,
			String duracion_Lunes, String iniciaMonitor_Lunes,
			String descripcion_Lunes, String foto_Lunes,
			String tieneAsientos_Lunes, String idHorarioActividad_Lunes,
			String idActividad_Lunes, String idSala_Lunes,
			String diaSemana_Lunes, String hora_Lunes,
			String aforoActividad_Lunes, String plazasOnline_Lunes,
			String puestosFilas_Lunes, String online_Lunes, String dI_Lunes,
			String mI_Lunes, String yI_Lunes, String dF_Lunes, String mF_Lunes,
			String yF_Lunes, String reservasRealizadas_Lunes,
			String monitor_Lunes, String dia_Lunes, String horas_Lunes,
			String minutos_Lunes, String h_Lunes, String m_Lunes,
			String idTareas_Lunes, String sala_Martes,
			String idGrupoActividad_Martes, String actividad_Martes,
			String duracion_Martes, String iniciaMonitor_Martes,
			String descripcion_Martes, String foto_Martes,
			String tieneAsientos_Martes, String idHorarioActividad_Martes,
			String idActividad_Martes, String idSala_Martes,
			String diaSemana_Martes, String hora_Martes,
			String aforoActividad_Martes, String plazasOnline_Martes,
			String puestosFilas_Martes, String online_Martes, String dI_Martes,
			String mI_Martes, String yI_Martes, String dF_Martes,
			String mF_Martes, String yF_Martes,
			String reservasRealizadas_Martes, String monitor_Martes,
			String dia_Martes, String horas_Martes, String minutos_Martes,
			String h_Martes, String m_Martes, String idTareas_Martes,
			String sala_Miercoles, String idGrupoActividad_Miercoles,
			String actividad_Miercoles, String duracion_Miercoles,
			String iniciaMonitor_Miercoles, String descripcion_Miercoles,
			String foto_Miercoles, String tieneAsientos_Miercoles,
			String idHorarioActividad_Miercoles, String idActividad_Miercoles,
			String idSala_Miercoles, String diaSemana_Miercoles,
			String hora_Miercoles, String aforoActividad_Miercoles,
			String plazasOnline_Miercoles, String puestosFilas_Miercoles,
			String online_Miercoles, String dI_Miercoles, String mI_Miercoles,
			String yI_Miercoles, String dF_Miercoles, String mF_Miercoles,
			String yF_Miercoles, String reservasRealizadas_Miercoles,
			String monitor_Miercoles, String dia_Miercoles,
			String horas_Miercoles, String minutos_Miercoles,
			String h_Miercoles, String m_Miercoles, String idTareas_Miercoles,
			String sala_Jueves, String idGrupoActividad_Jueves,
			String actividad_Jueves, String duracion_Jueves,
			String iniciaMonitor_Jueves, String descripcion_Jueves,
			String foto_Jueves, String tieneAsientos_Jueves,
			String idHorarioActividad_Jueves, String idActividad_Jueves,
			String idSala_Jueves, String diaSemana_Jueves, String hora_Jueves,
			String aforoActividad_Jueves, String plazasOnline_Jueves,
			String puestosFilas_Jueves, String online_Jueves, String dI_Jueves,
			String mI_Jueves, String yI_Jueves, String dF_Jueves,
			String mF_Jueves, String yF_Jueves,
			String reservasRealizadas_Jueves, String monitor_Jueves,
			String dia_Jueves, String horas_Jueves, String minutos_Jueves,
			String h_Jueves, String m_Jueves, String idTareas_Jueves,
			String sala_Viernes, String idGrupoActividad_Viernes,
			String actividad_Viernes, String duracion_Viernes,
			String iniciaMonitor_Viernes, String descripcion_Viernes,
			String foto_Viernes, String tieneAsientos_Viernes,
			String idHorarioActividad_Viernes, String idActividad_Viernes,
			String idSala_Viernes, String diaSemana_Viernes,
			String hora_Viernes, String aforoActividad_Viernes,
			String plazasOnline_Viernes, String puestosFilas_Viernes,
			String online_Viernes, String dI_Viernes, String mI_Viernes,
			String yI_Viernes, String dF_Viernes, String mF_Viernes,
			String yF_Viernes, String reservasRealizadas_Viernes,
			String monitor_Viernes, String dia_Viernes, String horas_Viernes,
			String minutos_Viernes, String h_Viernes, String m_Viernes,
			String idTareas_Viernes, String sala_Sabado,
			String idGrupoActividad_Sabado, String actividad_Sabado,
			String duracion_Sabado, String iniciaMonitor_Sabado,
			String descripcion_Sabado, String foto_Sabado,
			String tieneAsientos_Sabado, String idHorarioActividad_Sabado,
			String idActividad_Sabado, String idSala_Sabado,
			String diaSemana_Sabado, String hora_Sabado,
			String aforoActividad_Sabado, String plazasOnline_Sabado,
			String puestosFilas_Sabado, String online_Sabado, String dI_Sabado,
			String mI_Sabado, String yI_Sabado, String dF_Sabado,
			String mF_Sabado, String yF_Sabado,
			String reservasRealizadas_Sabado, String monitor_Sabado,
			String dia_Sabado, String horas_Sabado, String minutos_Sabado,
			String h_Sabado, String m_Sabado, String idTareas_Sabado,
			String sala_Domingo, String idGrupoActividad_Domingo,
			String actividad_Domingo, String duracion_Domingo,
			String iniciaMonitor_Domingo, String descripcion_Domingo,
			String foto_Domingo, String tieneAsientos_Domingo,
			String idHorarioActividad_Domingo, String idActividad_Domingo,
			String idSala_Domingo, String diaSemana_Domingo,
			String hora_Domingo, String aforoActividad_Domingo,
			String plazasOnline_Domingo, String puestosFilas_Domingo,
			String online_Domingo, String dI_Domingo, String mI_Domingo,
			String yI_Domingo, String dF_Domingo, String mF_Domingo,
			String yF_Domingo, String reservasRealizadas_Domingo,
			String monitor_Domingo, String dia_Domingo, String horas_Domingo,
			String minutos_Domingo, String h_Domingo, String m_Domingo,
			String idTareas_Domingo, String hora, String minutos, String day,
			String month, String year, String day_Lunes, String month_Lunes,
			String year_Lunes, String day_Martes, String month_Martes,
			String year_Martes, String day_Miercoles, String month_Miercoles,
			String year_Miercoles, String day_Jueves, String month_Jueves,
			String year_Jueves, String day_Viernes, String month_Viernes,
			String year_Viernes, String day_Sabado, String month_Sabado,
			String year_Sabado, String day_Domingo, String month_Domingo,
			String year_Domingo) {
		// Explicit call to the Object constructor, the same one the compiler would insert; the
		// class extends no other type, so nothing runs before the field assignments.
		super();
		// Each assignment copies a reference straight into its field with no null check, trimming
		// or defaulting, so a null or empty argument stays null or empty and the matching getter
		// returns it unchanged. The order of the assignments carries no meaning, because nothing
		// reads a field while the constructor runs.
		this.sala_Lunes = sala_Lunes;
		this.idGrupoActividad_Lunes = idGrupoActividad_Lunes;
		this.actividad_Lunes = actividad_Lunes;
		this.duracion_Lunes = duracion_Lunes;
		this.iniciaMonitor_Lunes = iniciaMonitor_Lunes;
		this.descripcion_Lunes = descripcion_Lunes;
		this.foto_Lunes = foto_Lunes;
		this.tieneAsientos_Lunes = tieneAsientos_Lunes;
		this.idHorarioActividad_Lunes = idHorarioActividad_Lunes;
		this.idActividad_Lunes = idActividad_Lunes;
		this.idSala_Lunes = idSala_Lunes;
		this.diaSemana_Lunes = diaSemana_Lunes;
		this.hora_Lunes = hora_Lunes;
		this.aforoActividad_Lunes = aforoActividad_Lunes;
		this.plazasOnline_Lunes = plazasOnline_Lunes;
		this.puestosFilas_Lunes = puestosFilas_Lunes;
		this.online_Lunes = online_Lunes;
		this.dI_Lunes = dI_Lunes;
		this.mI_Lunes = mI_Lunes;
		this.yI_Lunes = yI_Lunes;
		this.dF_Lunes = dF_Lunes;
		this.mF_Lunes = mF_Lunes;
		this.yF_Lunes = yF_Lunes;
		this.reservasRealizadas_Lunes = reservasRealizadas_Lunes;
		this.monitor_Lunes = monitor_Lunes;
		this.dia_Lunes = dia_Lunes;
		this.horas_Lunes = horas_Lunes;
		this.minutos_Lunes = minutos_Lunes;
		this.h_Lunes = h_Lunes;
		this.m_Lunes = m_Lunes;
		this.idTareas_Lunes = idTareas_Lunes;
		// Martes assignments, from parameter 32. Each parameter has the same name as its field, so
		// the this. prefix is what selects the field; without it the parameter would be assigned
		// to itself and the field would stay null.
		this.sala_Martes = sala_Martes;
		this.idGrupoActividad_Martes = idGrupoActividad_Martes;
		this.actividad_Martes = actividad_Martes;
		this.duracion_Martes = duracion_Martes;
		this.iniciaMonitor_Martes = iniciaMonitor_Martes;
		this.descripcion_Martes = descripcion_Martes;
		this.foto_Martes = foto_Martes;
		this.tieneAsientos_Martes = tieneAsientos_Martes;
		this.idHorarioActividad_Martes = idHorarioActividad_Martes;
		this.idActividad_Martes = idActividad_Martes;
		this.idSala_Martes = idSala_Martes;
		this.diaSemana_Martes = diaSemana_Martes;
		this.hora_Martes = hora_Martes;
		this.aforoActividad_Martes = aforoActividad_Martes;
		this.plazasOnline_Martes = plazasOnline_Martes;
		this.puestosFilas_Martes = puestosFilas_Martes;
		this.online_Martes = online_Martes;
		this.dI_Martes = dI_Martes;
		this.mI_Martes = mI_Martes;
		this.yI_Martes = yI_Martes;
		this.dF_Martes = dF_Martes;
		this.mF_Martes = mF_Martes;
		this.yF_Martes = yF_Martes;
		this.reservasRealizadas_Martes = reservasRealizadas_Martes;
		this.monitor_Martes = monitor_Martes;
		this.dia_Martes = dia_Martes;
		this.horas_Martes = horas_Martes;
		this.minutos_Martes = minutos_Martes;
		this.h_Martes = h_Martes;
		this.m_Martes = m_Martes;
		this.idTareas_Martes = idTareas_Martes;
		// Miercoles assignments, from parameter 63. The assignments pair names exactly, so a value
		// can land in the wrong field only through a misordered argument at the call site.
		this.sala_Miercoles = sala_Miercoles;
		this.idGrupoActividad_Miercoles = idGrupoActividad_Miercoles;
		this.actividad_Miercoles = actividad_Miercoles;
		this.duracion_Miercoles = duracion_Miercoles;
		this.iniciaMonitor_Miercoles = iniciaMonitor_Miercoles;
		this.descripcion_Miercoles = descripcion_Miercoles;
		this.foto_Miercoles = foto_Miercoles;
		this.tieneAsientos_Miercoles = tieneAsientos_Miercoles;
		this.idHorarioActividad_Miercoles = idHorarioActividad_Miercoles;
		this.idActividad_Miercoles = idActividad_Miercoles;
		this.idSala_Miercoles = idSala_Miercoles;
		this.diaSemana_Miercoles = diaSemana_Miercoles;
		this.hora_Miercoles = hora_Miercoles;
		this.aforoActividad_Miercoles = aforoActividad_Miercoles;
		this.plazasOnline_Miercoles = plazasOnline_Miercoles;
		this.puestosFilas_Miercoles = puestosFilas_Miercoles;
		this.online_Miercoles = online_Miercoles;
		this.dI_Miercoles = dI_Miercoles;
		this.mI_Miercoles = mI_Miercoles;
		this.yI_Miercoles = yI_Miercoles;
		this.dF_Miercoles = dF_Miercoles;
		this.mF_Miercoles = mF_Miercoles;
		this.yF_Miercoles = yF_Miercoles;
		this.reservasRealizadas_Miercoles = reservasRealizadas_Miercoles;
		this.monitor_Miercoles = monitor_Miercoles;
		this.dia_Miercoles = dia_Miercoles;
		this.horas_Miercoles = horas_Miercoles;
		this.minutos_Miercoles = minutos_Miercoles;
		this.h_Miercoles = h_Miercoles;
		this.m_Miercoles = m_Miercoles;
		this.idTareas_Miercoles = idTareas_Miercoles;
		// Jueves assignments, from parameter 94. Each block assigns all thirty-one of its fields,
		// so a field stays null only if the caller passed null for it.
		this.sala_Jueves = sala_Jueves;
		this.idGrupoActividad_Jueves = idGrupoActividad_Jueves;
		this.actividad_Jueves = actividad_Jueves;
		this.duracion_Jueves = duracion_Jueves;
		this.iniciaMonitor_Jueves = iniciaMonitor_Jueves;
		this.descripcion_Jueves = descripcion_Jueves;
		this.foto_Jueves = foto_Jueves;
		this.tieneAsientos_Jueves = tieneAsientos_Jueves;
		this.idHorarioActividad_Jueves = idHorarioActividad_Jueves;
		this.idActividad_Jueves = idActividad_Jueves;
		this.idSala_Jueves = idSala_Jueves;
		this.diaSemana_Jueves = diaSemana_Jueves;
		this.hora_Jueves = hora_Jueves;
		this.aforoActividad_Jueves = aforoActividad_Jueves;
		this.plazasOnline_Jueves = plazasOnline_Jueves;
		this.puestosFilas_Jueves = puestosFilas_Jueves;
		this.online_Jueves = online_Jueves;
		this.dI_Jueves = dI_Jueves;
		this.mI_Jueves = mI_Jueves;
		this.yI_Jueves = yI_Jueves;
		this.dF_Jueves = dF_Jueves;
		this.mF_Jueves = mF_Jueves;
		this.yF_Jueves = yF_Jueves;
		this.reservasRealizadas_Jueves = reservasRealizadas_Jueves;
		this.monitor_Jueves = monitor_Jueves;
		this.dia_Jueves = dia_Jueves;
		this.horas_Jueves = horas_Jueves;
		this.minutos_Jueves = minutos_Jueves;
		this.h_Jueves = h_Jueves;
		this.m_Jueves = m_Jueves;
		this.idTareas_Jueves = idTareas_Jueves;
		// Viernes assignments, from parameter 125.
		this.sala_Viernes = sala_Viernes;
		this.idGrupoActividad_Viernes = idGrupoActividad_Viernes;
		this.actividad_Viernes = actividad_Viernes;
		this.duracion_Viernes = duracion_Viernes;
		this.iniciaMonitor_Viernes = iniciaMonitor_Viernes;
		this.descripcion_Viernes = descripcion_Viernes;
		this.foto_Viernes = foto_Viernes;
		this.tieneAsientos_Viernes = tieneAsientos_Viernes;
		this.idHorarioActividad_Viernes = idHorarioActividad_Viernes;
		this.idActividad_Viernes = idActividad_Viernes;
		this.idSala_Viernes = idSala_Viernes;
		this.diaSemana_Viernes = diaSemana_Viernes;
		this.hora_Viernes = hora_Viernes;
		this.aforoActividad_Viernes = aforoActividad_Viernes;
		this.plazasOnline_Viernes = plazasOnline_Viernes;
		this.puestosFilas_Viernes = puestosFilas_Viernes;
		this.online_Viernes = online_Viernes;
		this.dI_Viernes = dI_Viernes;
		this.mI_Viernes = mI_Viernes;
		this.yI_Viernes = yI_Viernes;
		this.dF_Viernes = dF_Viernes;
		this.mF_Viernes = mF_Viernes;
		this.yF_Viernes = yF_Viernes;
		this.reservasRealizadas_Viernes = reservasRealizadas_Viernes;
		this.monitor_Viernes = monitor_Viernes;
		this.dia_Viernes = dia_Viernes;
		this.horas_Viernes = horas_Viernes;
		this.minutos_Viernes = minutos_Viernes;
		this.h_Viernes = h_Viernes;
		this.m_Viernes = m_Viernes;
		this.idTareas_Viernes = idTareas_Viernes;
		// Sabado assignments, from parameter 156.
		this.sala_Sabado = sala_Sabado;
		this.idGrupoActividad_Sabado = idGrupoActividad_Sabado;
		this.actividad_Sabado = actividad_Sabado;
		this.duracion_Sabado = duracion_Sabado;
		this.iniciaMonitor_Sabado = iniciaMonitor_Sabado;
		this.descripcion_Sabado = descripcion_Sabado;
		this.foto_Sabado = foto_Sabado;
		this.tieneAsientos_Sabado = tieneAsientos_Sabado;
		this.idHorarioActividad_Sabado = idHorarioActividad_Sabado;
		this.idActividad_Sabado = idActividad_Sabado;
		this.idSala_Sabado = idSala_Sabado;
		this.diaSemana_Sabado = diaSemana_Sabado;
		this.hora_Sabado = hora_Sabado;
		this.aforoActividad_Sabado = aforoActividad_Sabado;
		this.plazasOnline_Sabado = plazasOnline_Sabado;
		this.puestosFilas_Sabado = puestosFilas_Sabado;
		this.online_Sabado = online_Sabado;
		this.dI_Sabado = dI_Sabado;
		this.mI_Sabado = mI_Sabado;
		this.yI_Sabado = yI_Sabado;
		this.dF_Sabado = dF_Sabado;
		this.mF_Sabado = mF_Sabado;
		this.yF_Sabado = yF_Sabado;
		this.reservasRealizadas_Sabado = reservasRealizadas_Sabado;
		this.monitor_Sabado = monitor_Sabado;
		this.dia_Sabado = dia_Sabado;
		this.horas_Sabado = horas_Sabado;
		this.minutos_Sabado = minutos_Sabado;
		this.h_Sabado = h_Sabado;
		this.m_Sabado = m_Sabado;
		this.idTareas_Sabado = idTareas_Sabado;
		// Domingo assignments, from parameter 187.
		this.sala_Domingo = sala_Domingo;
		this.idGrupoActividad_Domingo = idGrupoActividad_Domingo;
		this.actividad_Domingo = actividad_Domingo;
		this.duracion_Domingo = duracion_Domingo;
		this.iniciaMonitor_Domingo = iniciaMonitor_Domingo;
		this.descripcion_Domingo = descripcion_Domingo;
		this.foto_Domingo = foto_Domingo;
		this.tieneAsientos_Domingo = tieneAsientos_Domingo;
		this.idHorarioActividad_Domingo = idHorarioActividad_Domingo;
		this.idActividad_Domingo = idActividad_Domingo;
		this.idSala_Domingo = idSala_Domingo;
		this.diaSemana_Domingo = diaSemana_Domingo;
		this.hora_Domingo = hora_Domingo;
		this.aforoActividad_Domingo = aforoActividad_Domingo;
		this.plazasOnline_Domingo = plazasOnline_Domingo;
		this.puestosFilas_Domingo = puestosFilas_Domingo;
		this.online_Domingo = online_Domingo;
		this.dI_Domingo = dI_Domingo;
		this.mI_Domingo = mI_Domingo;
		this.yI_Domingo = yI_Domingo;
		this.dF_Domingo = dF_Domingo;
		this.mF_Domingo = mF_Domingo;
		this.yF_Domingo = yF_Domingo;
		this.reservasRealizadas_Domingo = reservasRealizadas_Domingo;
		this.monitor_Domingo = monitor_Domingo;
		this.dia_Domingo = dia_Domingo;
		this.horas_Domingo = horas_Domingo;
		this.minutos_Domingo = minutos_Domingo;
		this.h_Domingo = h_Domingo;
		this.m_Domingo = m_Domingo;
		this.idTareas_Domingo = idTareas_Domingo;
		// The shared hora and minutos are set here, so once construction finishes the sort key is
		// in place and an instance can be sorted without any setter call.
		this.hora = hora;
		this.minutos = minutos;
		this.day = day;
		this.month = month;
		this.year = year;
		// Date triples for each weekday, parameters 223 to 243, assigned in the same
		// Lunes-to-Domingo order in which they are declared.
		this.day_Lunes = day_Lunes;
		this.month_Lunes = month_Lunes;
		this.year_Lunes = year_Lunes;
		this.day_Martes = day_Martes;
		this.month_Martes = month_Martes;
		this.year_Martes = year_Martes;
		this.day_Miercoles = day_Miercoles;
		this.month_Miercoles = month_Miercoles;
		this.year_Miercoles = year_Miercoles;
		this.day_Jueves = day_Jueves;
		this.month_Jueves = month_Jueves;
		this.year_Jueves = year_Jueves;
		this.day_Viernes = day_Viernes;
		this.month_Viernes = month_Viernes;
		this.year_Viernes = year_Viernes;
		this.day_Sabado = day_Sabado;
		this.month_Sabado = month_Sabado;
		this.year_Sabado = year_Sabado;
		this.day_Domingo = day_Domingo;
		this.month_Domingo = month_Domingo;
		this.year_Domingo = year_Domingo;
	}

	/**
	 * One getter and one setter per field follow, 486 in all, grouped block by block in
	 * declaration order. Each getter hands back the stored reference directly and computes
	 * nothing, so a field built or set to null reads back as null.
	 */
	public String getSala_Lunes() {
		return sala_Lunes;
	}

	/**
	 * Each setter overwrites its field with no validation: null, empty text and any other string
	 * are accepted. The object can be changed through all 243 setters, so code holding a shared
	 * instance sees every change made through any other reference to it.
	 */
	public void setSala_Lunes(String sala_Lunes) {
		this.sala_Lunes = sala_Lunes;
	}

	public String getIdGrupoActividad_Lunes() {
		return idGrupoActividad_Lunes;
	}

	public void setIdGrupoActividad_Lunes(String idGrupoActividad_Lunes) {
		this.idGrupoActividad_Lunes = idGrupoActividad_Lunes;
	}

	public String getActividad_Lunes() {
		return actividad_Lunes;
	}

	public void setActividad_Lunes(String actividad_Lunes) {
		this.actividad_Lunes = actividad_Lunes;
	}

	public String getDuracion_Lunes() {
		return duracion_Lunes;
	}

	public void setDuracion_Lunes(String duracion_Lunes) {
		this.duracion_Lunes = duracion_Lunes;
	}

	public String getIniciaMonitor_Lunes() {
		return iniciaMonitor_Lunes;
	}

	public void setIniciaMonitor_Lunes(String iniciaMonitor_Lunes) {
		this.iniciaMonitor_Lunes = iniciaMonitor_Lunes;
	}

	public String getDescripcion_Lunes() {
		return descripcion_Lunes;
	}

	public void setDescripcion_Lunes(String descripcion_Lunes) {
		this.descripcion_Lunes = descripcion_Lunes;
	}

	public String getFoto_Lunes() {
		return foto_Lunes;
	}

	public void setFoto_Lunes(String foto_Lunes) {
		this.foto_Lunes = foto_Lunes;
	}

	public String getTieneAsientos_Lunes() {
		return tieneAsientos_Lunes;
	}

	public void setTieneAsientos_Lunes(String tieneAsientos_Lunes) {
		this.tieneAsientos_Lunes = tieneAsientos_Lunes;
	}

	public String getIdHorarioActividad_Lunes() {
		return idHorarioActividad_Lunes;
	}

	public void setIdHorarioActividad_Lunes(String idHorarioActividad_Lunes) {
		this.idHorarioActividad_Lunes = idHorarioActividad_Lunes;
	}

	public String getIdActividad_Lunes() {
		return idActividad_Lunes;
	}

	public void setIdActividad_Lunes(String idActividad_Lunes) {
		this.idActividad_Lunes = idActividad_Lunes;
	}

	public String getIdSala_Lunes() {
		return idSala_Lunes;
	}

	public void setIdSala_Lunes(String idSala_Lunes) {
		this.idSala_Lunes = idSala_Lunes;
	}

	public String getDiaSemana_Lunes() {
		return diaSemana_Lunes;
	}

	public void setDiaSemana_Lunes(String diaSemana_Lunes) {
		this.diaSemana_Lunes = diaSemana_Lunes;
	}

	/**
	 * Reads the Lunes-block hora only; the value used for sorting is the shared hora returned by
	 * getHora, which this getter does not touch.
	 */
	public String getHora_Lunes() {
		return hora_Lunes;
	}

	public void setHora_Lunes(String hora_Lunes) {
		this.hora_Lunes = hora_Lunes;
	}

	/**
	 * aforoActividad_Lunes comes back as the exact text stored; turning it into a number, and
	 * handling a non-numeric value, is up to the caller.
	 */
	public String getAforoActividad_Lunes() {
		return aforoActividad_Lunes;
	}

	public void setAforoActividad_Lunes(String aforoActividad_Lunes) {
		this.aforoActividad_Lunes = aforoActividad_Lunes;
	}

	public String getPlazasOnline_Lunes() {
		return plazasOnline_Lunes;
	}

	public void setPlazasOnline_Lunes(String plazasOnline_Lunes) {
		this.plazasOnline_Lunes = plazasOnline_Lunes;
	}

	public String getPuestosFilas_Lunes() {
		return puestosFilas_Lunes;
	}

	public void setPuestosFilas_Lunes(String puestosFilas_Lunes) {
		this.puestosFilas_Lunes = puestosFilas_Lunes;
	}

	/**
	 * Returns online_Lunes as text; there is no boolean accessor, so a caller must compare the
	 * string itself.
	 */
	public String getOnline_Lunes() {
		return online_Lunes;
	}

	public void setOnline_Lunes(String online_Lunes) {
		this.online_Lunes = online_Lunes;
	}

	/**
	 * The getters and setters for the six fields from dI_Lunes to yF_Lunes keep the field's
	 * lowercase first letter right after get or set, for example getdI_Lunes rather than
	 * getDI_Lunes. Code that looks these accessors up by name must use that exact casing.
	 */
	public String getdI_Lunes() {
		return dI_Lunes;
	}

	public void setdI_Lunes(String dI_Lunes) {
		this.dI_Lunes = dI_Lunes;
	}

	public String getmI_Lunes() {
		return mI_Lunes;
	}

	public void setmI_Lunes(String mI_Lunes) {
		this.mI_Lunes = mI_Lunes;
	}

	public String getyI_Lunes() {
		return yI_Lunes;
	}

	public void setyI_Lunes(String yI_Lunes) {
		this.yI_Lunes = yI_Lunes;
	}

	public String getdF_Lunes() {
		return dF_Lunes;
	}

	public void setdF_Lunes(String dF_Lunes) {
		this.dF_Lunes = dF_Lunes;
	}

	public String getmF_Lunes() {
		return mF_Lunes;
	}

	public void setmF_Lunes(String mF_Lunes) {
		this.mF_Lunes = mF_Lunes;
	}

	public String getyF_Lunes() {
		return yF_Lunes;
	}

	public void setyF_Lunes(String yF_Lunes) {
		this.yF_Lunes = yF_Lunes;
	}

	/**
	 * Returns reservasRealizadas_Lunes as stored; no method in this class relates it to
	 * aforoActividad_Lunes or plazasOnline_Lunes.
	 */
	public String getReservasRealizadas_Lunes() {
		return reservasRealizadas_Lunes;
	}

	public void setReservasRealizadas_Lunes(String reservasRealizadas_Lunes) {
		this.reservasRealizadas_Lunes = reservasRealizadas_Lunes;
	}

	public String getMonitor_Lunes() {
		return monitor_Lunes;
	}

	public void setMonitor_Lunes(String monitor_Lunes) {
		this.monitor_Lunes = monitor_Lunes;
	}

	public String getDia_Lunes() {
		return dia_Lunes;
	}

	public void setDia_Lunes(String dia_Lunes) {
		this.dia_Lunes = dia_Lunes;
	}

	public String getHoras_Lunes() {
		return horas_Lunes;
	}

	public void setHoras_Lunes(String horas_Lunes) {
		this.horas_Lunes = horas_Lunes;
	}

	public String getMinutos_Lunes() {
		return minutos_Lunes;
	}

	public void setMinutos_Lunes(String minutos_Lunes) {
		this.minutos_Lunes = minutos_Lunes;
	}

	/**
	 * h_Lunes is a field of its own, distinct from horas_Lunes and hora_Lunes; this getter reads
	 * only h_Lunes.
	 */
	public String getH_Lunes() {
		return h_Lunes;
	}

	public void setH_Lunes(String h_Lunes) {
		this.h_Lunes = h_Lunes;
	}

	/**
	 * m_Lunes likewise stands apart from minutos_Lunes; setting either one does not update the
	 * other.
	 */
	public String getM_Lunes() {
		return m_Lunes;
	}

	public void setM_Lunes(String m_Lunes) {
		this.m_Lunes = m_Lunes;
	}

	/**
	 * Last Lunes accessor pair; the Martes pairs that follow mirror the Lunes ones name for name.
	 */
	public String getIdTareas_Lunes() {
		return idTareas_Lunes;
	}

	public void setIdTareas_Lunes(String idTareas_Lunes) {
		this.idTareas_Lunes = idTareas_Lunes;
	}

	/**
	 * The Martes accessors start here and touch only _Martes fields, so Lunes values stay as they
	 * were whatever is set in this block.
	 */
	public String getSala_Martes() {
		return sala_Martes;
	}

	public void setSala_Martes(String sala_Martes) {
		this.sala_Martes = sala_Martes;
	}

	public String getIdGrupoActividad_Martes() {
		return idGrupoActividad_Martes;
	}

	public void setIdGrupoActividad_Martes(String idGrupoActividad_Martes) {
		this.idGrupoActividad_Martes = idGrupoActividad_Martes;
	}

	public String getActividad_Martes() {
		return actividad_Martes;
	}

	public void setActividad_Martes(String actividad_Martes) {
		this.actividad_Martes = actividad_Martes;
	}

	/**
	 * Returns duracion_Martes text; the duration of each block is stored separately, so one
	 * instance can hold a different value in each of the seven blocks.
	 */
	public String getDuracion_Martes() {
		return duracion_Martes;
	}

	public void setDuracion_Martes(String duracion_Martes) {
		this.duracion_Martes = duracion_Martes;
	}

	public String getIniciaMonitor_Martes() {
		return iniciaMonitor_Martes;
	}

	public void setIniciaMonitor_Martes(String iniciaMonitor_Martes) {
		this.iniciaMonitor_Martes = iniciaMonitor_Martes;
	}

	public String getDescripcion_Martes() {
		return descripcion_Martes;
	}

	public void setDescripcion_Martes(String descripcion_Martes) {
		this.descripcion_Martes = descripcion_Martes;
	}

	public String getFoto_Martes() {
		return foto_Martes;
	}

	public void setFoto_Martes(String foto_Martes) {
		this.foto_Martes = foto_Martes;
	}

	public String getTieneAsientos_Martes() {
		return tieneAsientos_Martes;
	}

	public void setTieneAsientos_Martes(String tieneAsientos_Martes) {
		this.tieneAsientos_Martes = tieneAsientos_Martes;
	}

	public String getIdHorarioActividad_Martes() {
		return idHorarioActividad_Martes;
	}

	public void setIdHorarioActividad_Martes(String idHorarioActividad_Martes) {
		this.idHorarioActividad_Martes = idHorarioActividad_Martes;
	}

	public String getIdActividad_Martes() {
		return idActividad_Martes;
	}

	public void setIdActividad_Martes(String idActividad_Martes) {
		this.idActividad_Martes = idActividad_Martes;
	}

	public String getIdSala_Martes() {
		return idSala_Martes;
	}

	public void setIdSala_Martes(String idSala_Martes) {
		this.idSala_Martes = idSala_Martes;
	}

	public String getDiaSemana_Martes() {
		return diaSemana_Martes;
	}

	public void setDiaSemana_Martes(String diaSemana_Martes) {
		this.diaSemana_Martes = diaSemana_Martes;
	}

	/**
	 * As in the Lunes block, hora_Martes plays no part in compareTo, so setting it never changes
	 * where an instance sorts.
	 */
	public String getHora_Martes() {
		return hora_Martes;
	}

	public void setHora_Martes(String hora_Martes) {
		this.hora_Martes = hora_Martes;
	}

	public String getAforoActividad_Martes() {
		return aforoActividad_Martes;
	}

	public void setAforoActividad_Martes(String aforoActividad_Martes) {
		this.aforoActividad_Martes = aforoActividad_Martes;
	}

	public String getPlazasOnline_Martes() {
		return plazasOnline_Martes;
	}

	public void setPlazasOnline_Martes(String plazasOnline_Martes) {
		this.plazasOnline_Martes = plazasOnline_Martes;
	}

	public String getPuestosFilas_Martes() {
		return puestosFilas_Martes;
	}

	public void setPuestosFilas_Martes(String puestosFilas_Martes) {
		this.puestosFilas_Martes = puestosFilas_Martes;
	}

	public String getOnline_Martes() {
		return online_Martes;
	}

	public void setOnline_Martes(String online_Martes) {
		this.online_Martes = online_Martes;
	}

	/**
	 * getdI_Martes keeps the same lowercase-after-get casing as its Lunes counterpart.
	 */
	public String getdI_Martes() {
		return dI_Martes;
	}

	public void setdI_Martes(String dI_Martes) {
		this.dI_Martes = dI_Martes;
	}

	public String getmI_Martes() {
		return mI_Martes;
	}

	public void setmI_Martes(String mI_Martes) {
		this.mI_Martes = mI_Martes;
	}

	public String getyI_Martes() {
		return yI_Martes;
	}

	public void setyI_Martes(String yI_Martes) {
		this.yI_Martes = yI_Martes;
	}

	public String getdF_Martes() {
		return dF_Martes;
	}

	public void setdF_Martes(String dF_Martes) {
		this.dF_Martes = dF_Martes;
	}

	public String getmF_Martes() {
		return mF_Martes;
	}

	public void setmF_Martes(String mF_Martes) {
		this.mF_Martes = mF_Martes;
	}

	public String getyF_Martes() {
		return yF_Martes;
	}

	public void setyF_Martes(String yF_Martes) {
		this.yF_Martes = yF_Martes;
	}

	/**
	 * Returns the reservasRealizadas_Martes text exactly as given; no check against
	 * aforoActividad_Martes is made.
	 */
	public String getReservasRealizadas_Martes() {
		return reservasRealizadas_Martes;
	}

	public void setReservasRealizadas_Martes(String reservasRealizadas_Martes) {
		this.reservasRealizadas_Martes = reservasRealizadas_Martes;
	}

	public String getMonitor_Martes() {
		return monitor_Martes;
	}

	public void setMonitor_Martes(String monitor_Martes) {
		this.monitor_Martes = monitor_Martes;
	}

	public String getDia_Martes() {
		return dia_Martes;
	}

	public void setDia_Martes(String dia_Martes) {
		this.dia_Martes = dia_Martes;
	}

	public String getHoras_Martes() {
		return horas_Martes;
	}

	public void setHoras_Martes(String horas_Martes) {
		this.horas_Martes = horas_Martes;
	}

	public String getMinutos_Martes() {
		return minutos_Martes;
	}

	public void setMinutos_Martes(String minutos_Martes) {
		this.minutos_Martes = minutos_Martes;
	}

	public String getH_Martes() {
		return h_Martes;
	}

	public void setH_Martes(String h_Martes) {
		this.h_Martes = h_Martes;
	}

	public String getM_Martes() {
		return m_Martes;
	}

	public void setM_Martes(String m_Martes) {
		this.m_Martes = m_Martes;
	}

	public String getIdTareas_Martes() {
		return idTareas_Martes;
	}

	public void setIdTareas_Martes(String idTareas_Martes) {
		this.idTareas_Martes = idTareas_Martes;
	}

	/**
	 * The Miercoles accessors start here; their names use the unaccented suffix exactly as the
	 * fields do.
	 */
	public String getSala_Miercoles() {
		return sala_Miercoles;
	}

	public void setSala_Miercoles(String sala_Miercoles) {
		this.sala_Miercoles = sala_Miercoles;
	}

	public String getIdGrupoActividad_Miercoles() {
		return idGrupoActividad_Miercoles;
	}

	public void setIdGrupoActividad_Miercoles(String idGrupoActividad_Miercoles) {
		this.idGrupoActividad_Miercoles = idGrupoActividad_Miercoles;
	}

	public String getActividad_Miercoles() {
		return actividad_Miercoles;
	}

	public void setActividad_Miercoles(String actividad_Miercoles) {
		this.actividad_Miercoles = actividad_Miercoles;
	}

	public String getDuracion_Miercoles() {
		return duracion_Miercoles;
	}

	public void setDuracion_Miercoles(String duracion_Miercoles) {
		this.duracion_Miercoles = duracion_Miercoles;
	}

	public String getIniciaMonitor_Miercoles() {
		return iniciaMonitor_Miercoles;
	}

	public void setIniciaMonitor_Miercoles(String iniciaMonitor_Miercoles) {
		this.iniciaMonitor_Miercoles = iniciaMonitor_Miercoles;
	}

	public String getDescripcion_Miercoles() {
		return descripcion_Miercoles;
	}

	public void setDescripcion_Miercoles(String descripcion_Miercoles) {
		this.descripcion_Miercoles = descripcion_Miercoles;
	}

	public String getFoto_Miercoles() {
		return foto_Miercoles;
	}

	public void setFoto_Miercoles(String foto_Miercoles) {
		this.foto_Miercoles = foto_Miercoles;
	}

	/**
	 * tieneAsientos_Miercoles is returned as text. It is not a boolean, so a caller testing it
	 * must compare against the exact string that was stored, case included.
	 */
	public String getTieneAsientos_Miercoles() {
		return tieneAsientos_Miercoles;
	}

	public void setTieneAsientos_Miercoles(String tieneAsientos_Miercoles) {
		this.tieneAsientos_Miercoles = tieneAsientos_Miercoles;
	}

	public String getIdHorarioActividad_Miercoles() {
		return idHorarioActividad_Miercoles;
	}

	public void setIdHorarioActividad_Miercoles(String idHorarioActividad_Miercoles) {
		this.idHorarioActividad_Miercoles = idHorarioActividad_Miercoles;
	}

	public String getIdActividad_Miercoles() {
		return idActividad_Miercoles;
	}

	public void setIdActividad_Miercoles(String idActividad_Miercoles) {
		this.idActividad_Miercoles = idActividad_Miercoles;
	}

	public String getIdSala_Miercoles() {
		return idSala_Miercoles;
	}

	public void setIdSala_Miercoles(String idSala_Miercoles) {
		this.idSala_Miercoles = idSala_Miercoles;
	}

	/**
	 * diaSemana_Miercoles may hold any text; the getter does not check it against the block's
	 * suffix.
	 */
	public String getDiaSemana_Miercoles() {
		return diaSemana_Miercoles;
	}

	public void setDiaSemana_Miercoles(String diaSemana_Miercoles) {
		this.diaSemana_Miercoles = diaSemana_Miercoles;
	}

	public String getHora_Miercoles() {
		return hora_Miercoles;
	}

	public void setHora_Miercoles(String hora_Miercoles) {
		this.hora_Miercoles = hora_Miercoles;
	}

	public String getAforoActividad_Miercoles() {
		return aforoActividad_Miercoles;
	}

	public void setAforoActividad_Miercoles(String aforoActividad_Miercoles) {
		this.aforoActividad_Miercoles = aforoActividad_Miercoles;
	}

	public String getPlazasOnline_Miercoles() {
		return plazasOnline_Miercoles;
	}

	public void setPlazasOnline_Miercoles(String plazasOnline_Miercoles) {
		this.plazasOnline_Miercoles = plazasOnline_Miercoles;
	}

	public String getPuestosFilas_Miercoles() {
		return puestosFilas_Miercoles;
	}

	public void setPuestosFilas_Miercoles(String puestosFilas_Miercoles) {
		this.puestosFilas_Miercoles = puestosFilas_Miercoles;
	}

	public String getOnline_Miercoles() {
		return online_Miercoles;
	}

	public void setOnline_Miercoles(String online_Miercoles) {
		this.online_Miercoles = online_Miercoles;
	}

	public String getdI_Miercoles() {
		return dI_Miercoles;
	}

	public void setdI_Miercoles(String dI_Miercoles) {
		this.dI_Miercoles = dI_Miercoles;
	}

	public String getmI_Miercoles() {
		return mI_Miercoles;
	}

	public void setmI_Miercoles(String mI_Miercoles) {
		this.mI_Miercoles = mI_Miercoles;
	}

	public String getyI_Miercoles() {
		return yI_Miercoles;
	}

	public void setyI_Miercoles(String yI_Miercoles) {
		this.yI_Miercoles = yI_Miercoles;
	}

	public String getdF_Miercoles() {
		return dF_Miercoles;
	}

	public void setdF_Miercoles(String dF_Miercoles) {
		this.dF_Miercoles = dF_Miercoles;
	}

	public String getmF_Miercoles() {
		return mF_Miercoles;
	}

	public void setmF_Miercoles(String mF_Miercoles) {
		this.mF_Miercoles = mF_Miercoles;
	}

	public String getyF_Miercoles() {
		return yF_Miercoles;
	}

	public void setyF_Miercoles(String yF_Miercoles) {
		this.yF_Miercoles = yF_Miercoles;
	}

	public String getReservasRealizadas_Miercoles() {
		return reservasRealizadas_Miercoles;
	}

	public void setReservasRealizadas_Miercoles(String reservasRealizadas_Miercoles) {
		this.reservasRealizadas_Miercoles = reservasRealizadas_Miercoles;
	}

	public String getMonitor_Miercoles() {
		return monitor_Miercoles;
	}

	public void setMonitor_Miercoles(String monitor_Miercoles) {
		this.monitor_Miercoles = monitor_Miercoles;
	}

	public String getDia_Miercoles() {
		return dia_Miercoles;
	}

	public void setDia_Miercoles(String dia_Miercoles) {
		this.dia_Miercoles = dia_Miercoles;
	}

	public String getHoras_Miercoles() {
		return horas_Miercoles;
	}

	public void setHoras_Miercoles(String horas_Miercoles) {
		this.horas_Miercoles = horas_Miercoles;
	}

	public String getMinutos_Miercoles() {
		return minutos_Miercoles;
	}

	public void setMinutos_Miercoles(String minutos_Miercoles) {
		this.minutos_Miercoles = minutos_Miercoles;
	}

	public String getH_Miercoles() {
		return h_Miercoles;
	}

	public void setH_Miercoles(String h_Miercoles) {
		this.h_Miercoles = h_Miercoles;
	}

	public String getM_Miercoles() {
		return m_Miercoles;
	}

	public void setM_Miercoles(String m_Miercoles) {
		this.m_Miercoles = m_Miercoles;
	}

	public String getIdTareas_Miercoles() {
		return idTareas_Miercoles;
	}

	public void setIdTareas_Miercoles(String idTareas_Miercoles) {
		this.idTareas_Miercoles = idTareas_Miercoles;
	}

	/**
	 * The Jueves accessors start here. The class offers no lookup by weekday, so code handling a
	 * chosen day must branch to the _Jueves methods by name.
	 */
	public String getSala_Jueves() {
		return sala_Jueves;
	}

	public void setSala_Jueves(String sala_Jueves) {
		this.sala_Jueves = sala_Jueves;
	}

	public String getIdGrupoActividad_Jueves() {
		return idGrupoActividad_Jueves;
	}

	public void setIdGrupoActividad_Jueves(String idGrupoActividad_Jueves) {
		this.idGrupoActividad_Jueves = idGrupoActividad_Jueves;
	}

	public String getActividad_Jueves() {
		return actividad_Jueves;
	}

	public void setActividad_Jueves(String actividad_Jueves) {
		this.actividad_Jueves = actividad_Jueves;
	}

	public String getDuracion_Jueves() {
		return duracion_Jueves;
	}

	public void setDuracion_Jueves(String duracion_Jueves) {
		this.duracion_Jueves = duracion_Jueves;
	}

	public String getIniciaMonitor_Jueves() {
		return iniciaMonitor_Jueves;
	}

	public void setIniciaMonitor_Jueves(String iniciaMonitor_Jueves) {
		this.iniciaMonitor_Jueves = iniciaMonitor_Jueves;
	}

	public String getDescripcion_Jueves() {
		return descripcion_Jueves;
	}

	public void setDescripcion_Jueves(String descripcion_Jueves) {
		this.descripcion_Jueves = descripcion_Jueves;
	}

	public String getFoto_Jueves() {
		return foto_Jueves;
	}

	public void setFoto_Jueves(String foto_Jueves) {
		this.foto_Jueves = foto_Jueves;
	}

	public String getTieneAsientos_Jueves() {
		return tieneAsientos_Jueves;
	}

	public void setTieneAsientos_Jueves(String tieneAsientos_Jueves) {
		this.tieneAsientos_Jueves = tieneAsientos_Jueves;
	}

	public String getIdHorarioActividad_Jueves() {
		return idHorarioActividad_Jueves;
	}

	public void setIdHorarioActividad_Jueves(String idHorarioActividad_Jueves) {
		this.idHorarioActividad_Jueves = idHorarioActividad_Jueves;
	}

	public String getIdActividad_Jueves() {
		return idActividad_Jueves;
	}

	public void setIdActividad_Jueves(String idActividad_Jueves) {
		this.idActividad_Jueves = idActividad_Jueves;
	}

	public String getIdSala_Jueves() {
		return idSala_Jueves;
	}

	public void setIdSala_Jueves(String idSala_Jueves) {
		this.idSala_Jueves = idSala_Jueves;
	}

	public String getDiaSemana_Jueves() {
		return diaSemana_Jueves;
	}

	public void setDiaSemana_Jueves(String diaSemana_Jueves) {
		this.diaSemana_Jueves = diaSemana_Jueves;
	}

	public String getHora_Jueves() {
		return hora_Jueves;
	}

	public void setHora_Jueves(String hora_Jueves) {
		this.hora_Jueves = hora_Jueves;
	}

	public String getAforoActividad_Jueves() {
		return aforoActividad_Jueves;
	}

	public void setAforoActividad_Jueves(String aforoActividad_Jueves) {
		this.aforoActividad_Jueves = aforoActividad_Jueves;
	}

	public String getPlazasOnline_Jueves() {
		return plazasOnline_Jueves;
	}

	public void setPlazasOnline_Jueves(String plazasOnline_Jueves) {
		this.plazasOnline_Jueves = plazasOnline_Jueves;
	}

	public String getPuestosFilas_Jueves() {
		return puestosFilas_Jueves;
	}

	public void setPuestosFilas_Jueves(String puestosFilas_Jueves) {
		this.puestosFilas_Jueves = puestosFilas_Jueves;
	}

	public String getOnline_Jueves() {
		return online_Jueves;
	}

	public void setOnline_Jueves(String online_Jueves) {
		this.online_Jueves = online_Jueves;
	}

	public String getdI_Jueves() {
		return dI_Jueves;
	}

	public void setdI_Jueves(String dI_Jueves) {
		this.dI_Jueves = dI_Jueves;
	}

	public String getmI_Jueves() {
		return mI_Jueves;
	}

	public void setmI_Jueves(String mI_Jueves) {
		this.mI_Jueves = mI_Jueves;
	}

	public String getyI_Jueves() {
		return yI_Jueves;
	}

	public void setyI_Jueves(String yI_Jueves) {
		this.yI_Jueves = yI_Jueves;
	}

	public String getdF_Jueves() {
		return dF_Jueves;
	}

	public void setdF_Jueves(String dF_Jueves) {
		this.dF_Jueves = dF_Jueves;
	}

	public String getmF_Jueves() {
		return mF_Jueves;
	}

	public void setmF_Jueves(String mF_Jueves) {
		this.mF_Jueves = mF_Jueves;
	}

	public String getyF_Jueves() {
		return yF_Jueves;
	}

	public void setyF_Jueves(String yF_Jueves) {
		this.yF_Jueves = yF_Jueves;
	}

	public String getReservasRealizadas_Jueves() {
		return reservasRealizadas_Jueves;
	}

	public void setReservasRealizadas_Jueves(String reservasRealizadas_Jueves) {
		this.reservasRealizadas_Jueves = reservasRealizadas_Jueves;
	}

	public String getMonitor_Jueves() {
		return monitor_Jueves;
	}

	public void setMonitor_Jueves(String monitor_Jueves) {
		this.monitor_Jueves = monitor_Jueves;
	}

	public String getDia_Jueves() {
		return dia_Jueves;
	}

	public void setDia_Jueves(String dia_Jueves) {
		this.dia_Jueves = dia_Jueves;
	}

	public String getHoras_Jueves() {
		return horas_Jueves;
	}

	public void setHoras_Jueves(String horas_Jueves) {
		this.horas_Jueves = horas_Jueves;
	}

	public String getMinutos_Jueves() {
		return minutos_Jueves;
	}

	public void setMinutos_Jueves(String minutos_Jueves) {
		this.minutos_Jueves = minutos_Jueves;
	}

	public String getH_Jueves() {
		return h_Jueves;
	}

	public void setH_Jueves(String h_Jueves) {
		this.h_Jueves = h_Jueves;
	}

	public String getM_Jueves() {
		return m_Jueves;
	}

	public void setM_Jueves(String m_Jueves) {
		this.m_Jueves = m_Jueves;
	}

	/**
	 * idTareas_Jueves is returned unchanged; nothing here keeps such values distinct across the
	 * seven blocks.
	 */
	public String getIdTareas_Jueves() {
		return idTareas_Jueves;
	}

	public void setIdTareas_Jueves(String idTareas_Jueves) {
		this.idTareas_Jueves = idTareas_Jueves;
	}

	/**
	 * The Viernes accessors start here; as in every block, a getter returns the very reference
	 * last stored by the constructor or a setter.
	 */
	public String getSala_Viernes() {
		return sala_Viernes;
	}

	public void setSala_Viernes(String sala_Viernes) {
		this.sala_Viernes = sala_Viernes;
	}

	public String getIdGrupoActividad_Viernes() {
		return idGrupoActividad_Viernes;
	}

	public void setIdGrupoActividad_Viernes(String idGrupoActividad_Viernes) {
		this.idGrupoActividad_Viernes = idGrupoActividad_Viernes;
	}

	public String getActividad_Viernes() {
		return actividad_Viernes;
	}

	public void setActividad_Viernes(String actividad_Viernes) {
		this.actividad_Viernes = actividad_Viernes;
	}

	public String getDuracion_Viernes() {
		return duracion_Viernes;
	}

	public void setDuracion_Viernes(String duracion_Viernes) {
		this.duracion_Viernes = duracion_Viernes;
	}

	public String getIniciaMonitor_Viernes() {
		return iniciaMonitor_Viernes;
	}

	public void setIniciaMonitor_Viernes(String iniciaMonitor_Viernes) {
		this.iniciaMonitor_Viernes = iniciaMonitor_Viernes;
	}

	public String getDescripcion_Viernes() {
		return descripcion_Viernes;
	}

	public void setDescripcion_Viernes(String descripcion_Viernes) {
		this.descripcion_Viernes = descripcion_Viernes;
	}

	/**
	 * foto_Viernes is plain text; this class neither loads nor checks whatever it names.
	 */
	public String getFoto_Viernes() {
		return foto_Viernes;
	}

	public void setFoto_Viernes(String foto_Viernes) {
		this.foto_Viernes = foto_Viernes;
	}

	public String getTieneAsientos_Viernes() {
		return tieneAsientos_Viernes;
	}

	public void setTieneAsientos_Viernes(String tieneAsientos_Viernes) {
		this.tieneAsientos_Viernes = tieneAsientos_Viernes;
	}

	public String getIdHorarioActividad_Viernes() {
		return idHorarioActividad_Viernes;
	}

	public void setIdHorarioActividad_Viernes(String idHorarioActividad_Viernes) {
		this.idHorarioActividad_Viernes = idHorarioActividad_Viernes;
	}

	public String getIdActividad_Viernes() {
		return idActividad_Viernes;
	}

	public void setIdActividad_Viernes(String idActividad_Viernes) {
		this.idActividad_Viernes = idActividad_Viernes;
	}

	public String getIdSala_Viernes() {
		return idSala_Viernes;
	}

	public void setIdSala_Viernes(String idSala_Viernes) {
		this.idSala_Viernes = idSala_Viernes;
	}

	public String getDiaSemana_Viernes() {
		return diaSemana_Viernes;
	}

	public void setDiaSemana_Viernes(String diaSemana_Viernes) {
		this.diaSemana_Viernes = diaSemana_Viernes;
	}

	public String getHora_Viernes() {
		return hora_Viernes;
	}

	public void setHora_Viernes(String hora_Viernes) {
		this.hora_Viernes = hora_Viernes;
	}

	public String getAforoActividad_Viernes() {
		return aforoActividad_Viernes;
	}

	/**
	 * setAforoActividad_Viernes stores any text, so non-numeric text such as "abc" is kept as is.
	 */
	public void setAforoActividad_Viernes(String aforoActividad_Viernes) {
		this.aforoActividad_Viernes = aforoActividad_Viernes;
	}

	public String getPlazasOnline_Viernes() {
		return plazasOnline_Viernes;
	}

	public void setPlazasOnline_Viernes(String plazasOnline_Viernes) {
		this.plazasOnline_Viernes = plazasOnline_Viernes;
	}

	public String getPuestosFilas_Viernes() {
		return puestosFilas_Viernes;
	}

	public void setPuestosFilas_Viernes(String puestosFilas_Viernes) {
		this.puestosFilas_Viernes = puestosFilas_Viernes;
	}

	public String getOnline_Viernes() {
		return online_Viernes;
	}

	public void setOnline_Viernes(String online_Viernes) {
		this.online_Viernes = online_Viernes;
	}

	public String getdI_Viernes() {
		return dI_Viernes;
	}

	public void setdI_Viernes(String dI_Viernes) {
		this.dI_Viernes = dI_Viernes;
	}

	public String getmI_Viernes() {
		return mI_Viernes;
	}

	public void setmI_Viernes(String mI_Viernes) {
		this.mI_Viernes = mI_Viernes;
	}

	public String getyI_Viernes() {
		return yI_Viernes;
	}

	public void setyI_Viernes(String yI_Viernes) {
		this.yI_Viernes = yI_Viernes;
	}

	public String getdF_Viernes() {
		return dF_Viernes;
	}

	public void setdF_Viernes(String dF_Viernes) {
		this.dF_Viernes = dF_Viernes;
	}

	public String getmF_Viernes() {
		return mF_Viernes;
	}

	public void setmF_Viernes(String mF_Viernes) {
		this.mF_Viernes = mF_Viernes;
	}

	public String getyF_Viernes() {
		return yF_Viernes;
	}

	public void setyF_Viernes(String yF_Viernes) {
		this.yF_Viernes = yF_Viernes;
	}

	public String getReservasRealizadas_Viernes() {
		return reservasRealizadas_Viernes;
	}

	public void setReservasRealizadas_Viernes(String reservasRealizadas_Viernes) {
		this.reservasRealizadas_Viernes = reservasRealizadas_Viernes;
	}

	public String getMonitor_Viernes() {
		return monitor_Viernes;
	}

	public void setMonitor_Viernes(String monitor_Viernes) {
		this.monitor_Viernes = monitor_Viernes;
	}

	public String getDia_Viernes() {
		return dia_Viernes;
	}

	public void setDia_Viernes(String dia_Viernes) {
		this.dia_Viernes = dia_Viernes;
	}

	public String getHoras_Viernes() {
		return horas_Viernes;
	}

	public void setHoras_Viernes(String horas_Viernes) {
		this.horas_Viernes = horas_Viernes;
	}

	public String getMinutos_Viernes() {
		return minutos_Viernes;
	}

	public void setMinutos_Viernes(String minutos_Viernes) {
		this.minutos_Viernes = minutos_Viernes;
	}

	public String getH_Viernes() {
		return h_Viernes;
	}

	public void setH_Viernes(String h_Viernes) {
		this.h_Viernes = h_Viernes;
	}

	public String getM_Viernes() {
		return m_Viernes;
	}

	public void setM_Viernes(String m_Viernes) {
		this.m_Viernes = m_Viernes;
	}

	public String getIdTareas_Viernes() {
		return idTareas_Viernes;
	}

	public void setIdTareas_Viernes(String idTareas_Viernes) {
		this.idTareas_Viernes = idTareas_Viernes;
	}

	/**
	 * The Sabado accessors start here, with the unaccented suffix used in the field names.
	 */
	public String getSala_Sabado() {
		return sala_Sabado;
	}

	public void setSala_Sabado(String sala_Sabado) {
		this.sala_Sabado = sala_Sabado;
	}

	public String getIdGrupoActividad_Sabado() {
		return idGrupoActividad_Sabado;
	}

	public void setIdGrupoActividad_Sabado(String idGrupoActividad_Sabado) {
		this.idGrupoActividad_Sabado = idGrupoActividad_Sabado;
	}

	public String getActividad_Sabado() {
		return actividad_Sabado;
	}

	public void setActividad_Sabado(String actividad_Sabado) {
		this.actividad_Sabado = actividad_Sabado;
	}

	public String getDuracion_Sabado() {
		return duracion_Sabado;
	}

	public void setDuracion_Sabado(String duracion_Sabado) {
		this.duracion_Sabado = duracion_Sabado;
	}

	public String getIniciaMonitor_Sabado() {
		return iniciaMonitor_Sabado;
	}

	public void setIniciaMonitor_Sabado(String iniciaMonitor_Sabado) {
		this.iniciaMonitor_Sabado = iniciaMonitor_Sabado;
	}

	public String getDescripcion_Sabado() {
		return descripcion_Sabado;
	}

	public void setDescripcion_Sabado(String descripcion_Sabado) {
		this.descripcion_Sabado = descripcion_Sabado;
	}

	public String getFoto_Sabado() {
		return foto_Sabado;
	}

	public void setFoto_Sabado(String foto_Sabado) {
		this.foto_Sabado = foto_Sabado;
	}

	public String getTieneAsientos_Sabado() {
		return tieneAsientos_Sabado;
	}

	public void setTieneAsientos_Sabado(String tieneAsientos_Sabado) {
		this.tieneAsientos_Sabado = tieneAsientos_Sabado;
	}

	public String getIdHorarioActividad_Sabado() {
		return idHorarioActividad_Sabado;
	}

	public void setIdHorarioActividad_Sabado(String idHorarioActividad_Sabado) {
		this.idHorarioActividad_Sabado = idHorarioActividad_Sabado;
	}

	public String getIdActividad_Sabado() {
		return idActividad_Sabado;
	}

	public void setIdActividad_Sabado(String idActividad_Sabado) {
		this.idActividad_Sabado = idActividad_Sabado;
	}

	public String getIdSala_Sabado() {
		return idSala_Sabado;
	}

	public void setIdSala_Sabado(String idSala_Sabado) {
		this.idSala_Sabado = idSala_Sabado;
	}

	public String getDiaSemana_Sabado() {
		return diaSemana_Sabado;
	}

	public void setDiaSemana_Sabado(String diaSemana_Sabado) {
		this.diaSemana_Sabado = diaSemana_Sabado;
	}

	public String getHora_Sabado() {
		return hora_Sabado;
	}

	public void setHora_Sabado(String hora_Sabado) {
		this.hora_Sabado = hora_Sabado;
	}

	public String getAforoActividad_Sabado() {
		return aforoActividad_Sabado;
	}

	public void setAforoActividad_Sabado(String aforoActividad_Sabado) {
		this.aforoActividad_Sabado = aforoActividad_Sabado;
	}

	public String getPlazasOnline_Sabado() {
		return plazasOnline_Sabado;
	}

	public void setPlazasOnline_Sabado(String plazasOnline_Sabado) {
		this.plazasOnline_Sabado = plazasOnline_Sabado;
	}

	public String getPuestosFilas_Sabado() {
		return puestosFilas_Sabado;
	}

	public void setPuestosFilas_Sabado(String puestosFilas_Sabado) {
		this.puestosFilas_Sabado = puestosFilas_Sabado;
	}

	public String getOnline_Sabado() {
		return online_Sabado;
	}

	public void setOnline_Sabado(String online_Sabado) {
		this.online_Sabado = online_Sabado;
	}

	public String getdI_Sabado() {
		return dI_Sabado;
	}

	public void setdI_Sabado(String dI_Sabado) {
		this.dI_Sabado = dI_Sabado;
	}

	public String getmI_Sabado() {
		return mI_Sabado;
	}

	public void setmI_Sabado(String mI_Sabado) {
		this.mI_Sabado = mI_Sabado;
	}

	public String getyI_Sabado() {
		return yI_Sabado;
	}

	public void setyI_Sabado(String yI_Sabado) {
		this.yI_Sabado = yI_Sabado;
	}

	public String getdF_Sabado() {
		return dF_Sabado;
	}

	public void setdF_Sabado(String dF_Sabado) {
		this.dF_Sabado = dF_Sabado;
	}

	public String getmF_Sabado() {
		return mF_Sabado;
	}

	public void setmF_Sabado(String mF_Sabado) {
		this.mF_Sabado = mF_Sabado;
	}

	public String getyF_Sabado() {
		return yF_Sabado;
	}

	public void setyF_Sabado(String yF_Sabado) {
		this.yF_Sabado = yF_Sabado;
	}

	public String getReservasRealizadas_Sabado() {
		return reservasRealizadas_Sabado;
	}

	public void setReservasRealizadas_Sabado(String reservasRealizadas_Sabado) {
		this.reservasRealizadas_Sabado = reservasRealizadas_Sabado;
	}

	public String getMonitor_Sabado() {
		return monitor_Sabado;
	}

	public void setMonitor_Sabado(String monitor_Sabado) {
		this.monitor_Sabado = monitor_Sabado;
	}

	public String getDia_Sabado() {
		return dia_Sabado;
	}

	public void setDia_Sabado(String dia_Sabado) {
		this.dia_Sabado = dia_Sabado;
	}

	public String getHoras_Sabado() {
		return horas_Sabado;
	}

	public void setHoras_Sabado(String horas_Sabado) {
		this.horas_Sabado = horas_Sabado;
	}

	public String getMinutos_Sabado() {
		return minutos_Sabado;
	}

	public void setMinutos_Sabado(String minutos_Sabado) {
		this.minutos_Sabado = minutos_Sabado;
	}

	/**
	 * getH_Sabado reads h_Sabado only, never horas_Sabado or hora_Sabado.
	 */
	public String getH_Sabado() {
		return h_Sabado;
	}

	public void setH_Sabado(String h_Sabado) {
		this.h_Sabado = h_Sabado;
	}

	public String getM_Sabado() {
		return m_Sabado;
	}

	public void setM_Sabado(String m_Sabado) {
		this.m_Sabado = m_Sabado;
	}

	public String getIdTareas_Sabado() {
		return idTareas_Sabado;
	}

	public void setIdTareas_Sabado(String idTareas_Sabado) {
		this.idTareas_Sabado = idTareas_Sabado;
	}

	/**
	 * Domingo accessors, the last weekday block; after them come the accessors for the shared
	 * fields and the date triples.
	 */
	public String getSala_Domingo() {
		return sala_Domingo;
	}

	public void setSala_Domingo(String sala_Domingo) {
		this.sala_Domingo = sala_Domingo;
	}

	public String getIdGrupoActividad_Domingo() {
		return idGrupoActividad_Domingo;
	}

	public void setIdGrupoActividad_Domingo(String idGrupoActividad_Domingo) {
		this.idGrupoActividad_Domingo = idGrupoActividad_Domingo;
	}

	public String getActividad_Domingo() {
		return actividad_Domingo;
	}

	public void setActividad_Domingo(String actividad_Domingo) {
		this.actividad_Domingo = actividad_Domingo;
	}

	public String getDuracion_Domingo() {
		return duracion_Domingo;
	}

	public void setDuracion_Domingo(String duracion_Domingo) {
		this.duracion_Domingo = duracion_Domingo;
	}

	public String getIniciaMonitor_Domingo() {
		return iniciaMonitor_Domingo;
	}

	public void setIniciaMonitor_Domingo(String iniciaMonitor_Domingo) {
		this.iniciaMonitor_Domingo = iniciaMonitor_Domingo;
	}

	public String getDescripcion_Domingo() {
		return descripcion_Domingo;
	}

	public void setDescripcion_Domingo(String descripcion_Domingo) {
		this.descripcion_Domingo = descripcion_Domingo;
	}

	public String getFoto_Domingo() {
		return foto_Domingo;
	}

	public void setFoto_Domingo(String foto_Domingo) {
		this.foto_Domingo = foto_Domingo;
	}

	public String getTieneAsientos_Domingo() {
		return tieneAsientos_Domingo;
	}

	public void setTieneAsientos_Domingo(String tieneAsientos_Domingo) {
		this.tieneAsientos_Domingo = tieneAsientos_Domingo;
	}

	public String getIdHorarioActividad_Domingo() {
		return idHorarioActividad_Domingo;
	}

	public void setIdHorarioActividad_Domingo(String idHorarioActividad_Domingo) {
		this.idHorarioActividad_Domingo = idHorarioActividad_Domingo;
	}

	public String getIdActividad_Domingo() {
		return idActividad_Domingo;
	}

	public void setIdActividad_Domingo(String idActividad_Domingo) {
		this.idActividad_Domingo = idActividad_Domingo;
	}

	public String getIdSala_Domingo() {
		return idSala_Domingo;
	}

	public void setIdSala_Domingo(String idSala_Domingo) {
		this.idSala_Domingo = idSala_Domingo;
	}

	public String getDiaSemana_Domingo() {
		return diaSemana_Domingo;
	}

	public void setDiaSemana_Domingo(String diaSemana_Domingo) {
		this.diaSemana_Domingo = diaSemana_Domingo;
	}

	/**
	 * hora_Domingo, like every per-block hora, is ignored by compareTo.
	 */
	public String getHora_Domingo() {
		return hora_Domingo;
	}

	public void setHora_Domingo(String hora_Domingo) {
		this.hora_Domingo = hora_Domingo;
	}

	public String getAforoActividad_Domingo() {
		return aforoActividad_Domingo;
	}

	public void setAforoActividad_Domingo(String aforoActividad_Domingo) {
		this.aforoActividad_Domingo = aforoActividad_Domingo;
	}

	public String getPlazasOnline_Domingo() {
		return plazasOnline_Domingo;
	}

	public void setPlazasOnline_Domingo(String plazasOnline_Domingo) {
		this.plazasOnline_Domingo = plazasOnline_Domingo;
	}

	public String getPuestosFilas_Domingo() {
		return puestosFilas_Domingo;
	}

	public void setPuestosFilas_Domingo(String puestosFilas_Domingo) {
		this.puestosFilas_Domingo = puestosFilas_Domingo;
	}

	public String getOnline_Domingo() {
		return online_Domingo;
	}

	public void setOnline_Domingo(String online_Domingo) {
		this.online_Domingo = online_Domingo;
	}

	public String getdI_Domingo() {
		return dI_Domingo;
	}

	public void setdI_Domingo(String dI_Domingo) {
		this.dI_Domingo = dI_Domingo;
	}

	public String getmI_Domingo() {
		return mI_Domingo;
	}

	public void setmI_Domingo(String mI_Domingo) {
		this.mI_Domingo = mI_Domingo;
	}

	public String getyI_Domingo() {
		return yI_Domingo;
	}

	public void setyI_Domingo(String yI_Domingo) {
		this.yI_Domingo = yI_Domingo;
	}

	public String getdF_Domingo() {
		return dF_Domingo;
	}

	public void setdF_Domingo(String dF_Domingo) {
		this.dF_Domingo = dF_Domingo;
	}

	public String getmF_Domingo() {
		return mF_Domingo;
	}

	public void setmF_Domingo(String mF_Domingo) {
		this.mF_Domingo = mF_Domingo;
	}

	public String getyF_Domingo() {
		return yF_Domingo;
	}

	public void setyF_Domingo(String yF_Domingo) {
		this.yF_Domingo = yF_Domingo;
	}

	public String getReservasRealizadas_Domingo() {
		return reservasRealizadas_Domingo;
	}

	public void setReservasRealizadas_Domingo(String reservasRealizadas_Domingo) {
		this.reservasRealizadas_Domingo = reservasRealizadas_Domingo;
	}

	public String getMonitor_Domingo() {
		return monitor_Domingo;
	}

	public void setMonitor_Domingo(String monitor_Domingo) {
		this.monitor_Domingo = monitor_Domingo;
	}

	public String getDia_Domingo() {
		return dia_Domingo;
	}

	public void setDia_Domingo(String dia_Domingo) {
		this.dia_Domingo = dia_Domingo;
	}

	/**
	 * horas_Domingo and h_Domingo stay independent here, as in every block.
	 */
	public String getHoras_Domingo() {
		return horas_Domingo;
	}

	public void setHoras_Domingo(String horas_Domingo) {
		this.horas_Domingo = horas_Domingo;
	}

	public String getMinutos_Domingo() {
		return minutos_Domingo;
	}

	public void setMinutos_Domingo(String minutos_Domingo) {
		this.minutos_Domingo = minutos_Domingo;
	}

	public String getH_Domingo() {
		return h_Domingo;
	}

	public void setH_Domingo(String h_Domingo) {
		this.h_Domingo = h_Domingo;
	}

	public String getM_Domingo() {
		return m_Domingo;
	}

	public void setM_Domingo(String m_Domingo) {
		this.m_Domingo = m_Domingo;
	}

	/**
	 * Final per-block accessor pair; everything from getHora onward reads or writes fields outside
	 * the seven weekday blocks.
	 */
	public String getIdTareas_Domingo() {
		return idTareas_Domingo;
	}

	public void setIdTareas_Domingo(String idTareas_Domingo) {
		this.idTareas_Domingo = idTareas_Domingo;
	}

	/**
	 * Returns the shared hora, the first part of the sort key built in compareTo. A null here
	 * reads back as null, while compareTo turns it into the text "null".
	 */
	public String getHora() {
		return hora;
	}

	/**
	 * Changing hora after an instance has been placed in a sorted list or sorted collection
	 * changes its sort key. This class does not update the existing order, so the container must
	 * be re-sorted, or the element removed and re-added.
	 */
	public void setHora(String hora) {
		this.hora = hora;
	}

	/**
	 * Returns the shared minutos, the second part of the sort key, which is appended directly
	 * after hora with no separator.
	 */
	public String getMinutos() {
		return minutos;
	}

	/**
	 * The same rule as setHora applies: a new minutos value changes the key compareTo sees, and
	 * nothing here re-sorts a collection holding the instance.
	 */
	public void setMinutos(String minutos) {
		this.minutos = minutos;
	}

	/**
	 * day, month and year are stored only. compareTo ignores them, so two instances on different
	 * dates with the same hora and minutos compare as 0.
	 */
	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	/**
	 * month is text: "3" and "03" are both accepted and remain distinct strings.
	 */
	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * day_Lunes is independent of dia_Lunes, dI_Lunes and dF_Lunes; setting one leaves the others
	 * unchanged.
	 */
	public String getDay_Lunes() {
		return day_Lunes;
	}

	public void setDay_Lunes(String day_Lunes) {
		this.day_Lunes = day_Lunes;
	}

	public String getMonth_Lunes() {
		return month_Lunes;
	}

	public void setMonth_Lunes(String month_Lunes) {
		this.month_Lunes = month_Lunes;
	}

	public String getYear_Lunes() {
		return year_Lunes;
	}

	public void setYear_Lunes(String year_Lunes) {
		this.year_Lunes = year_Lunes;
	}

	public String getDay_Martes() {
		return day_Martes;
	}

	public void setDay_Martes(String day_Martes) {
		this.day_Martes = day_Martes;
	}

	public String getMonth_Martes() {
		return month_Martes;
	}

	public void setMonth_Martes(String month_Martes) {
		this.month_Martes = month_Martes;
	}

	public String getYear_Martes() {
		return year_Martes;
	}

	public void setYear_Martes(String year_Martes) {
		this.year_Martes = year_Martes;
	}

	public String getDay_Miercoles() {
		return day_Miercoles;
	}

	public void setDay_Miercoles(String day_Miercoles) {
		this.day_Miercoles = day_Miercoles;
	}

	public String getMonth_Miercoles() {
		return month_Miercoles;
	}

	public void setMonth_Miercoles(String month_Miercoles) {
		this.month_Miercoles = month_Miercoles;
	}

	public String getYear_Miercoles() {
		return year_Miercoles;
	}

	public void setYear_Miercoles(String year_Miercoles) {
		this.year_Miercoles = year_Miercoles;
	}

	public String getDay_Jueves() {
		return day_Jueves;
	}

	public void setDay_Jueves(String day_Jueves) {
		this.day_Jueves = day_Jueves;
	}

	public String getMonth_Jueves() {
		return month_Jueves;
	}

	public void setMonth_Jueves(String month_Jueves) {
		this.month_Jueves = month_Jueves;
	}

	public String getYear_Jueves() {
		return year_Jueves;
	}

	public void setYear_Jueves(String year_Jueves) {
		this.year_Jueves = year_Jueves;
	}

	public String getDay_Viernes() {
		return day_Viernes;
	}

	public void setDay_Viernes(String day_Viernes) {
		this.day_Viernes = day_Viernes;
	}

	public String getMonth_Viernes() {
		return month_Viernes;
	}

	public void setMonth_Viernes(String month_Viernes) {
		this.month_Viernes = month_Viernes;
	}

	public String getYear_Viernes() {
		return year_Viernes;
	}

	public void setYear_Viernes(String year_Viernes) {
		this.year_Viernes = year_Viernes;
	}

	public String getDay_Sabado() {
		return day_Sabado;
	}

	public void setDay_Sabado(String day_Sabado) {
		this.day_Sabado = day_Sabado;
	}

	public String getMonth_Sabado() {
		return month_Sabado;
	}

	public void setMonth_Sabado(String month_Sabado) {
		this.month_Sabado = month_Sabado;
	}

	public String getYear_Sabado() {
		return year_Sabado;
	}

	public void setYear_Sabado(String year_Sabado) {
		this.year_Sabado = year_Sabado;
	}

	/**
	 * Last date triple, Domingo; getYear_Domingo further down reads the final field, constructor
	 * position 243.
	 */
	public String getDay_Domingo() {
		return day_Domingo;
	}

	public void setDay_Domingo(String day_Domingo) {
		this.day_Domingo = day_Domingo;
	}

	public String getMonth_Domingo() {
		return month_Domingo;
	}

	public void setMonth_Domingo(String month_Domingo) {
		this.month_Domingo = month_Domingo;
	}

	public String getYear_Domingo() {
		return year_Domingo;
	}

	public void setYear_Domingo(String year_Domingo) {
		this.year_Domingo = year_Domingo;
	}

	/**
	 * Returns false for every instance, whatever its fields hold. It reads no state, so no setter
	 * can change the result.
	 */
	@Override
	public boolean isSecction() {
		return false;
	}

	/**
	 * Orders instances by the shared hora followed by the shared minutos, compared as one string
	 * character by character, not as numbers. Only these two fields take part, so two instances
	 * with the same pair return 0 while equals, inherited from Object, still tells them apart. A
	 * TreeSet, or a TreeMap keyed on instances, would treat such a pair as duplicates and keep
	 * only one.
	 */
	@Override
	public int compareTo(Model_ListaActividadesReservas_WS another) {
		// String.valueOf turns a null hora into the text "null", and StringBuilder.append does the
		// same for a null minutos, so a missing part never throws here but adds four letters to
		// the key. For example, hora "18" with minutos "45" gives "1845", and hora null with
		// minutos "15" gives "null15". The new String copy yields an equal string.
		String left = new StringBuilder(new String(String.valueOf(this.hora))).append(this.minutos).toString();
		// Builds the same key for the other instance through its getters. The other reference
		// itself must not be null, because calling getHora on null throws NullPointerException.
		String right = new StringBuilder(new String(String.valueOf(another.getHora()))).append(another.getMinutos()).toString();
		// Lexicographic comparison of the two keys. Hora "09" with minutos "30" gives "0930",
		// which comes before "1000" (from "10" and "00") because '0' < '1'. Without padding, "9"
		// and "30" give "930", and "1000".compareTo("930") is negative because '1' < '9'. A key
		// starting with "null" sorts after any key starting with a digit, since 'n' comes after
		// '9'. The result follows clock order only when hora and minutos always have the same
		// number of digits, for example two.
		return left.compareTo(right);
	}	
}
