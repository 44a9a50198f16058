/*
 * Represents one time-slot row of a weekly grid. Each row has an hour and minute pair, plus seven
 * per-day blocks from Lunes to Domingo. Each block holds a text class, a container color, a task
 * id, a validation flag, an assignment id and its own y/m/d trio. The row also carries an overall
 * color and a y/m/d trio of its own. It implements Item, answering false to isSecction, and
 * Comparable, ordering rows by the text of hour followed by minutes so a list of rows can be
 * sorted. All state is set through the constructor or the setters, and no method derives one field
 * from another.
 */
package com.Zaltalin.TgTablet.Tareas_TabSemanal;

/**
 * compareTo looks only at hora and minutos, so two rows with equal times but different day data
 * compare as 0. equals is not overridden, so sorting and equality disagree for such rows.
 */
public  class BloqueItem_TabSemanal implements Item, Comparable<BloqueItem_TabSemanal>{

	/**
	 * hora and minutos are Strings that compareTo joins as text, so their width decides the sort
	 * order.
	 */
	private String hora;
	private String minutos;
	/**
	 * Each day from Lunes to Domingo repeats the same group of clase, colorContenedor, idTarea,
	 * isValidada and idAsignada fields. Flags and ids are ints, and this class gives no special
	 * meaning to 0 or any other value.
	 */
	private String claseLun;
	private int colorContenedorLunes;

	private int idTareaLunes;
	private int isValidadaLunes;
	private int idAsignadaLunes;
	private String claseMar;
	private int colorContenedorMartes;

	private int idTareaMartes;
	private int isValidadaMartes;
	private int idAsignadaMartes;
	private String claseMie;
	private int colorContenedorMiercoles;

	private int idTareaMiercoles;
	private int isValidadaMiercoles;
	private int idAsignadaMiercoles;
	private String claseJue;
	private int colorContenedorJueves;

	private int idTareaJueves;
	private int isValidadaJueves;
	private int idAsignadaJueves;
	private String claseVie;
	private int colorContenedorViernes;

	private int idTareaViernes;
	private int isValidadaViernes;
	private int idAsignadaViernes;
	private String claseSab;
	private int colorContenedorSabado;

	private int idTareaSabado;
	private int isValidadaSabado;
	private int idAsignadaSabado;
	private String claseDom;

	private int colorContenedorDomingo;
	/**
	 * color is protected, unlike every other field, so subclasses and classes in this package can
	 * read it directly. It is separate from the seven per-day container colors.
	 */
	protected int color;


	private int idTareaDomingo;
	private int isValidadaDomingo;
	private int idAsignadaDomingo;


	/**
	 * Each day keeps its own y, m, d trio. Nothing checks these trios against each other or
	 * against the row-level y, m, d below.
	 */
	private int yLunes;
	private int mLunes;
	private int dLunes;

	private int yMartes;
	private int mMartes;
	private int dMartes;

	private int yMiercoles;
	private int mMiercoles;
	private int dMiercoles;

	private int yJueves;
	private int mJueves;
	private int dJueves;

	private int yViernes;
	private int mViernes;
	private int dViernes;

	private int ySabado;
	private int mSabado;
	private int dSabado;

	private int yDomingo;
	private int mDomingo;
	private int dDomingo;

	/**
	 * The row-level trio is set last in the constructor and is independent of the per-day trios.
	 */
	private int y, m, d;


	/**
	 * Takes every field positionally. Each day's block runs clase, colorContenedor, idTarea,
	 * isValidada, idAsignada, then y, m, d, with two exceptions. Miercoles lists
	 * idAsignadaMiercoles before isValidadaMiercoles, and Domingo has the row color between
	 * idAsignadaDomingo and yDomingo. The row's y, m, d come last. Nearly all parameters are ints,
	 * so a misplaced argument compiles and shows up only as wrong data.
	 */
	public BloqueItem_TabSemanal(String h, String min,
								 String claseLun, int colorContenedorLunes, int idTareaLunes, int isValidadaLunes, int idAsignadaLunes, int yLunes, int mLunes, int dLunes,
								 String claseMar, int colorContenedorMartes, int idTareaMartes, int isValidadaMartes, int idAsignadaMartes, int yMartes, int mMartes, int dMartes,
								 String claseMie, int colorContenedorMiercoles, int idTareaMiercoles, int idAsignadaMiercoles, int isValidadaMiercoles, int yMiercoles, int mMiercoles, int dMiercoles,String claseJue, int colorContenedorJueves, int idTareaJueves, int isValidadaJueves,int idAsignadaJueves, int yJueves, int mJueves, int dJueves,
								 String claseVie, int colorContenedorViernes, int idTareaViernes, int isValidadaViernes,int idAsignadaViernes, int yViernes, int mViernes, int dViernes,
								 String claseSab, int colorContenedorSabado, int idTareaSabado, int isValidadaSabado,int idAsignadaSabado, int ySabado, int mSabado, int dSabado,
								 String claseDom, int colorContenedorDomingo, int idTareaDomingo, int isValidadaDomingo, int idAsignadaDomingo, int color, int yDomingo, int mDomingo, int dDomingo, int y, int m, int d) {



		// h and min go straight into hora and minutos. null is accepted here and later sorts as
		// the text null in compareTo.
		this.hora = h;
		this.minutos = min;

		this.claseLun = claseLun;
		this.colorContenedorLunes = colorContenedorLunes;
		this.idTareaLunes = idTareaLunes;
		this.isValidadaLunes = isValidadaLunes;
		this.idAsignadaLunes = idAsignadaLunes;
		this.yLunes = yLunes; this.mLunes = mLunes; this.dLunes = dLunes;



		this.claseMar = claseMar;
		this.colorContenedorMartes = colorContenedorMartes;
		this.idTareaMartes = idTareaMartes;
		this.isValidadaMartes = isValidadaMartes;
		this.idAsignadaMartes = idAsignadaMartes;
		this.yMartes = yMartes; this.mMartes = mMartes; this.dMartes = dMartes;



		// Assignments are by name, so the different Miercoles parameter order in the signature
		// does not swap the stored fields.
		this.claseMie = claseMie;
		this.colorContenedorMiercoles = colorContenedorMiercoles;
		this.idTareaMiercoles = idTareaMiercoles;
		this.isValidadaMiercoles = isValidadaMiercoles;
		this.idAsignadaMiercoles = idAsignadaMiercoles;
		this.yMiercoles = yMiercoles; this.mMiercoles = mMiercoles; this.dMiercoles = dMiercoles;



		this.claseJue = claseJue;
		this.colorContenedorJueves = colorContenedorJueves;
		this.idTareaJueves = idTareaJueves;
		this.isValidadaJueves = isValidadaJueves;
		this.idAsignadaJueves = idAsignadaJueves;
		this.yJueves = yJueves; this.mJueves = mJueves; this.dJueves = dJueves;



		this.claseVie = claseVie;
		this.colorContenedorViernes = colorContenedorViernes;
		this.idTareaViernes = idTareaViernes;
		this.isValidadaViernes = isValidadaViernes;
		this.idAsignadaViernes = idAsignadaViernes;
		this.yViernes = yViernes; this.mViernes = mViernes; this.dViernes = dViernes;



		this.claseSab = claseSab;
		this.colorContenedorSabado = colorContenedorSabado;
		this.idTareaSabado = idTareaSabado;
		this.isValidadaSabado = isValidadaSabado;
		this.idAsignadaSabado = idAsignadaSabado;
		this.ySabado = ySabado; this.mSabado = mSabado; this.dSabado = dSabado;



		this.claseDom = claseDom;
		this.colorContenedorDomingo = colorContenedorDomingo;
		this.idTareaDomingo = idTareaDomingo;
		this.isValidadaDomingo = isValidadaDomingo;
		this.idAsignadaDomingo = idAsignadaDomingo;
		this.yDomingo = yDomingo; this.mDomingo = mDomingo; this.dDomingo = dDomingo;

		// color is stored apart from the day blocks, even though its parameter sits inside the
		// Domingo block.
		this.color = color;

		this.y = y;
		this.m = m;
		this.d = d;
	}


	/**
	 * Per-day y, m, d accessors follow, one trio per day from Lunes to Domingo. Each is a direct
	 * field read or write with no range check, so any int is accepted.
	 */
	public int getyLunes() {
		return yLunes;
	}


	public void setyLunes(int yLunes) {
		this.yLunes = yLunes;
	}


	public int getmLunes() {
		return mLunes;
	}


	public void setmLunes(int mLunes) {
		this.mLunes = mLunes;
	}


	public int getdLunes() {
		return dLunes;
	}


	public void setdLunes(int dLunes) {
		this.dLunes = dLunes;
	}


	public int getyMartes() {
		return yMartes;
	}


	public void setyMartes(int yMartes) {
		this.yMartes = yMartes;
	}


	public int getmMartes() {
		return mMartes;
	}


	public void setmMartes(int mMartes) {
		this.mMartes = mMartes;
	}


	public int getdMartes() {
		return dMartes;
	}


	public void setdMartes(int dMartes) {
		this.dMartes = dMartes;
	}


	public int getyMiercoles() {
		return yMiercoles;
	}


	public void setyMiercoles(int yMiercoles) {
		this.yMiercoles = yMiercoles;
	}


	public int getmMiercoles() {
		return mMiercoles;
	}


	public void setmMiercoles(int mMiercoles) {
		this.mMiercoles = mMiercoles;
	}


	public int getdMiercoles() {
		return dMiercoles;
	}


	public void setdMiercoles(int dMiercoles) {
		this.dMiercoles = dMiercoles;
	}


	public int getyJueves() {
		return yJueves;
	}


	public void setyJueves(int yJueves) {
		this.yJueves = yJueves;
	}


	public int getmJueves() {
		return mJueves;
	}


	public void setmJueves(int mJueves) {
		this.mJueves = mJueves;
	}


	public int getdJueves() {
		return dJueves;
	}


	public void setdJueves(int dJueves) {
		this.dJueves = dJueves;
	}


	public int getyViernes() {
		return yViernes;
	}


	public void setyViernes(int yViernes) {
		this.yViernes = yViernes;
	}


	public int getmViernes() {
		return mViernes;
	}


	public void setmViernes(int mViernes) {
		this.mViernes = mViernes;
	}


	public int getdViernes() {
		return dViernes;
	}


	public void setdViernes(int dViernes) {
		this.dViernes = dViernes;
	}


	public int getySabado() {
		return ySabado;
	}


	public void setySabado(int ySabado) {
		this.ySabado = ySabado;
	}


	public int getmSabado() {
		return mSabado;
	}


	public void setmSabado(int mSabado) {
		this.mSabado = mSabado;
	}


	public int getdSabado() {
		return dSabado;
	}


	public void setdSabado(int dSabado) {
		this.dSabado = dSabado;
	}


	public int getyDomingo() {
		return yDomingo;
	}


	public void setyDomingo(int yDomingo) {
		this.yDomingo = yDomingo;
	}


	public int getmDomingo() {
		return mDomingo;
	}


	public void setmDomingo(int mDomingo) {
		this.mDomingo = mDomingo;
	}


	public int getdDomingo() {
		return dDomingo;
	}


	public void setdDomingo(int dDomingo) {
		this.dDomingo = dDomingo;
	}


	/**
	 * Changing hora or minutos through these setters changes where the row falls under compareTo,
	 * so an already sorted list must be sorted again afterwards.
	 */
	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public String getMinutos() {
		return minutos;
	}

	public void setMinutos(String minutos) {
		this.minutos = minutos;
	}



	/**
	 * Per-day accessors for clase, colorContenedor, idTarea, isValidada and idAsignada follow, in
	 * that order, for each day from Lunes to Domingo. Each returns or replaces the stored value
	 * unchanged.
	 */
	public String getClaseLun() {
		return claseLun;
	}


	public void setClaseLun(String claseLun) {
		this.claseLun = claseLun;
	}


	public int getColorContenedorLunes() {
		return colorContenedorLunes;
	}


	public void setColorContenedorLunes(int colorContenedorLunes) {
		this.colorContenedorLunes = colorContenedorLunes;
	}

	public int getIdTareaLunes() {
		return idTareaLunes;
	}


	public void setIdTareaLunes(int idTareaLunes) {
		this.idTareaLunes = idTareaLunes;
	}


	/**
	 * isValidada values are ints returned exactly as stored; this class reads no meaning into
	 * them.
	 */
	public int getIsValidadaLunes() {
		return isValidadaLunes;
	}


	public void setIsValidadaLunes(int isValidadaLunes) {
		this.isValidadaLunes = isValidadaLunes;
	}


	public int getIdAsignadaLunes() {
		return idAsignadaLunes;
	}


	public void setIdAsignadaLunes(int idAsignadaLunes) {
		this.idAsignadaLunes = idAsignadaLunes;
	}


	public String getClaseMar() {
		return claseMar;
	}


	public void setClaseMar(String claseMar) {
		this.claseMar = claseMar;
	}


	public int getColorContenedorMartes() {
		return colorContenedorMartes;
	}


	public void setColorContenedorMartes(int colorContenedorMartes) {
		this.colorContenedorMartes = colorContenedorMartes;
	}


	public int getIdTareaMartes() {
		return idTareaMartes;
	}


	public void setIdTareaMartes(int idTareaMartes) {
		this.idTareaMartes = idTareaMartes;
	}


	public int getIsValidadaMartes() {
		return isValidadaMartes;
	}


	public void setIsValidadaMartes(int isValidadaMartes) {
		this.isValidadaMartes = isValidadaMartes;
	}


	public int getIdAsignadaMartes() {
		return idAsignadaMartes;
	}


	public void setIdAsignadaMartes(int idAsignadaMartes) {
		this.idAsignadaMartes = idAsignadaMartes;
	}


	public String getClaseMie() {
		return claseMie;
	}


	public void setClaseMie(String claseMie) {
		this.claseMie = claseMie;
	}


	public int getColorContenedorMiercoles() {
		return colorContenedorMiercoles;
	}


	public void setColorContenedorMiercoles(int colorContenedorMiercoles) {
		this.colorContenedorMiercoles = colorContenedorMiercoles;
	}


	public int getIdTareaMiercoles() {
		return idTareaMiercoles;
	}


	public void setIdTareaMiercoles(int idTareaMiercoles) {
		this.idTareaMiercoles = idTareaMiercoles;
	}


	public int getIsValidadaMiercoles() {
		return isValidadaMiercoles;
	}


	public void setIsValidadaMiercoles(int isValidadaMiercoles) {
		this.isValidadaMiercoles = isValidadaMiercoles;
	}


	public int getIdAsignadaMiercoles() {
		return idAsignadaMiercoles;
	}


	public void setIdAsignadaMiercoles(int idAsignadaMiercoles) {
		this.idAsignadaMiercoles = idAsignadaMiercoles;
	}


	public String getClaseJue() {
		return claseJue;
	}


	public void setClaseJue(String claseJue) {
		this.claseJue = claseJue;
	}


	public int getColorContenedorJueves() {
		return colorContenedorJueves;
	}


	public void setColorContenedorJueves(int colorContenedorJueves) {
		this.colorContenedorJueves = colorContenedorJueves;
	}


	public int getIdTareaJueves() {
		return idTareaJueves;
	}


	public void setIdTareaJueves(int idTareaJueves) {
		this.idTareaJueves = idTareaJueves;
	}


	public int getIsValidadaJueves() {
		return isValidadaJueves;
	}


	public void setIsValidadaJueves(int isValidadaJueves) {
		this.isValidadaJueves = isValidadaJueves;
	}


	public int getIdAsignadaJueves() {
		return idAsignadaJueves;
	}


	public void setIdAsignadaJueves(int idAsignadaJueves) {
		this.idAsignadaJueves = idAsignadaJueves;
	}


	public String getClaseVie() {
		return claseVie;
	}


	public void setClaseVie(String claseVie) {
		this.claseVie = claseVie;
	}


	public int getColorContenedorViernes() {
		return colorContenedorViernes;
	}


	public void setColorContenedorViernes(int colorContenedorViernes) {
		this.colorContenedorViernes = colorContenedorViernes;
	}


	public int getIdTareaViernes() {
		return idTareaViernes;
	}


	public void setIdTareaViernes(int idTareaViernes) {
		this.idTareaViernes = idTareaViernes;
	}


	public int getIsValidadaViernes() {
		return isValidadaViernes;
	}


	public void setIsValidadaViernes(int isValidadaViernes) {
		this.isValidadaViernes = isValidadaViernes;
	}


	public int getIdAsignadaViernes() {
		return idAsignadaViernes;
	}


	public void setIdAsignadaViernes(int idAsignadaViernes) {
		this.idAsignadaViernes = idAsignadaViernes;
	}


	public String getClaseSab() {
		return claseSab;
	}


	public void setClaseSab(String claseSab) {
		this.claseSab = claseSab;
	}


	public int getColorContenedorSabado() {
		return colorContenedorSabado;
	}


	public void setColorContenedorSabado(int colorContenedorSabado) {
		this.colorContenedorSabado = colorContenedorSabado;
	}


	public int getIdTareaSabado() {
		return idTareaSabado;
	}


	public void setIdTareaSabado(int idTareaSabado) {
		this.idTareaSabado = idTareaSabado;
	}


	public int getIsValidadaSabado() {
		return isValidadaSabado;
	}


	public void setIsValidadaSabado(int isValidadaSabado) {
		this.isValidadaSabado = isValidadaSabado;
	}


	public int getIdAsignadaSabado() {
		return idAsignadaSabado;
	}


	public void setIdAsignadaSabado(int idAsignadaSabado) {
		this.idAsignadaSabado = idAsignadaSabado;
	}


	public String getClaseDom() {
		return claseDom;
	}


	public void setClaseDom(String claseDom) {
		this.claseDom = claseDom;
	}


	public int getColorContenedorDomingo() {
		return colorContenedorDomingo;
	}


	public void setColorContenedorDomingo(int colorContenedorDomingo) {
		this.colorContenedorDomingo = colorContenedorDomingo;
	}


	public int getIdTareaDomingo() {
		return idTareaDomingo;
	}


	public void setIdTareaDomingo(int idTareaDomingo) {
		this.idTareaDomingo = idTareaDomingo;
	}


	public int getIsValidadaDomingo() {
		return isValidadaDomingo;
	}


	public void setIsValidadaDomingo(int isValidadaDomingo) {
		this.isValidadaDomingo = isValidadaDomingo;
	}


	public int getIdAsignadaDomingo() {
		return idAsignadaDomingo;
	}


	public void setIdAsignadaDomingo(int idAsignadaDomingo) {
		this.idAsignadaDomingo = idAsignadaDomingo;
	}


	/**
	 * Row-level color, distinct from the seven colorContenedor values; setColor does not touch
	 * them.
	 */
	public int getColor() {
		return color;
	}


	public void setColor(int color) {
		this.color = color;
	}


	/**
	 * Row-level y, m, d accessors; they neither read nor update any of the per-day trios.
	 */
	public int getY() {
		return y;
	}


	public void setY(int y) {
		this.y = y;
	}


	public int getM() {
		return m;
	}


	public void setM(int m) {
		this.m = m;
	}


	public int getD() {
		return d;
	}


	public void setD(int d) {
		this.d = d;
	}


	/**
	 * Rows of this class always answer false, which sets them apart from any Item implementation
	 * that answers true.
	 */
	@Override
	public boolean isSecction() {
		return false;
	}

	/**
	 * Orders rows by comparing the concatenated text of hora and minutos with String.compareTo.
	 * The result is negative, zero or positive by character codes, not by numeric time, and
	 * another must not be null.
	 */
	@Override
	public int compareTo(BloqueItem_TabSemanal another) {

		// String.valueOf turns a null hora into the text null, and the concatenation does the same
		// for a null minutos, so null parts sort as text rather than throwing. The new String call
		// only adds a copy with the same characters.
		String actual = new String(String.valueOf(hora))+""+minutos;
		String otro = new String(String.valueOf(another.getHora()))+""+another.getMinutos();

		// Example: 09 plus 30 gives 0930, which sorts before 10 plus 00, giving 1000. Unpadded 9
		// plus 30 gives 930, which sorts after 1000 because the character 9 is greater than 1.
		// Order follows the time of day only when the hour and minute strings have a fixed width.
		return actual.compareTo(otro);
	}

}
