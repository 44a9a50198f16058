/*
 * Static helpers shared by the screens: typefaces loaded once from assets and cached in static
 * fields, slide animations, and photo URL builders that prefix relative names with a fixed folder.
 * The date utilities split, pad, name and expand dates into weeks, taking and returning strings.
 * They parse year-month-day input and print with the default locale. calcularMes keeps its last
 * result in a static field between calls, so its output can depend on earlier calls.
 */
package com.Zaltalin.TgTablet.Funciones;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgTablet.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class Funciones {

    /**
     * Each typeface is created on the first call and reused after, so the context only matters on
     * that first call.
     */
    private static Typeface tradeGothicFont = null;
    private static Typeface helveticaNeue = null;

    public static final void setFont(Context ctx, TextView txtlabel) {

        if (tradeGothicFont == null) {
            tradeGothicFont = Typeface.createFromAsset(ctx.getAssets(), "fonts/tradegothicltstd_bdcn20.otf");
        }
        txtlabel.setTypeface(tradeGothicFont);
    }

    public static final void setFont_HelveticaNeue(Context ctx, TextView txtlabel) {

        if (helveticaNeue == null) {
            helveticaNeue = Typeface.createFromAsset(ctx.getAssets(), "fonts/HelveticaNeue.ttf");
        }
        txtlabel.setTypeface(helveticaNeue);
    }

    /**
     * Slides the view right by its own width over 500 ms and holds it there; a view not yet laid
     * out has width 0 and does not move. Only the drawing moves, not the view's touch area.
     */
    public static void slideToRight(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                view.getWidth(),
                0,
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);

    }

    /**
     * Reverse of slideToRight: starts one width to the right and slides back to its laid-out
     * place.
     */
    public static void slideToLeft(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                view.getWidth(),
                0,
                0,
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Any value containing "http" anywhere is returned as is; otherwise the name is appended to
     * the members folder base, so "a.jpg" becomes that base plus "a.jpg". The three builders below
     * follow the same rule with other folders.
     */
    public static String baseSociosURL(String foto) {
        String URL = foto;
        if (foto.contains("http")) {
            URL = foto;
        } else {
            String base = "https://tablet-app.example/resources_web/comunes/socios/";
            URL = base + foto;
        }
        return URL;
    }


    public static String baseEmpleadosURL(String foto) {
        String URL = foto;
        if (foto.contains("http")) {
            URL = foto;
        } else {
            String base = "https://tablet-app.example/resources_web/comunes/empleados/";
            URL = base + foto;
        }
        return URL;
    }

    public static String baseURL(String foto) {
        String URL = foto;
        if (foto.contains("http")) {
            URL = foto;
        } else {
            String base = "https://tablet-app.example/resources_web/";
            URL = base + foto;
        }
        return URL;
    }

    public static String baseIMGObjetivosURL(String foto) {
        String URL = foto;
        if (foto.contains("http")) {
            URL = foto;
        } else {
            String base = "https://tablet-app.example/resources_web/comunes/objetivos/nuevos/";
            URL = base + foto;
        }
        return URL;
    }

    /**
     * Parses a year-month-day string and returns its two-digit day, or null if parsing fails.
     * Parsing reads from the start and ignores trailing text such as a time, and the lenient
     * default parser rolls over out-of-range parts.
     */
    public static String obtenerFechaDia(String val) {

        String formattedDaten = null;

        try {
            SimpleDateFormat dateFormatn = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat sdf = new SimpleDateFormat("dd");
            Date datesn = dateFormatn.parse(val);

            formattedDaten = sdf.format(datesn);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedDaten;
    }

    /**
     * Same parsing as obtenerFechaDia, returning the two-digit month.
     */
    public static String obtenerFechaMes(String val) {

        String formattedDaten = null;

        try {
            SimpleDateFormat dateFormatn = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat sdf = new SimpleDateFormat("MM");
            Date datesn = dateFormatn.parse(val);

            formattedDaten = sdf.format(datesn);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedDaten;
    }

    /**
     * Same parsing as obtenerFechaDia, returning the four-digit year.
     */
    public static String obtenerFechaYear(String val) {

        String formattedDaten = null;

        try {
            SimpleDateFormat dateFormatn = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Date datesn = dateFormatn.parse(val);

            formattedDaten = sdf.format(datesn);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedDaten;
    }

    /**
     * A number from min towards max: max -100000 and min -1 give one of the values from -1 down
     * to -99998, never 0 or a positive id.
     */
    public static int randomIdAsignada(int max, int min) {
        int start = min;
        int end = max;
        // The cast truncates toward zero. With max below min the span end-start+1 is negative, so
        // the offset runs from 0 down to span+1.
        int numero = start + (int) (Math.random() * ((end - start) + 1));

        return numero;
    }

    /**
     * Pads numbers under 10 with a leading zero: "5" becomes "05" and "12" stays. Input already
     * padded gains another zero ("07" gives "007"), "-3" gives "0-3", and non-numeric input gives
     * "" after printing the trace.
     */
    public static String comprobarHoras(String valHora) {

        String hora = "";

        try {
            if (Integer.parseInt(valHora) < 10) {
                hora = "0" + valHora;
            } else if(Integer.parseInt(valHora) >= 10) {
                hora = valHora;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hora;
    }

    /**
     * Same rule as comprobarHoras, applied to minutes.
     */
    public static String comprobarMinutos(String valMinutos) {

        String minutos = "";

        try {
            if (Integer.parseInt(valMinutos) < 10) {
                minutos = "0" + valMinutos;
            }else if(Integer.parseInt(valMinutos) >= 10) {
                minutos = valMinutos;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minutos;
    }

    private static String[] meses;
    /**
     * Holds the previous result, so a value outside "01" to "12", such as "1", returns the month
     * from the last matching call, or "" if there was none.
     */
    static String mes = "";

    /**
     * Rebuilds the twelve localized names on each call and maps a two-digit month to its name;
     * only zero-padded input matches.
     */
    public static String calcularMes(Context ctx, String valMes) {

        meses = new String[]{ctx.getResources().getString(R.string.txt_enero), ctx.getResources().getString(R.string.txt_febrero), ctx.getResources().getString(R.string.txt_marzo),
                ctx.getResources().getString(R.string.txt_abril), ctx.getResources().getString(R.string.txt_mayo), ctx.getResources().getString(R.string.txt_junio),
                ctx.getResources().getString(R.string.txt_julio), ctx.getResources().getString(R.string.txt_agosto), ctx.getResources().getString(R.string.txt_septiembre),
                ctx.getResources().getString(R.string.txt_octubre), ctx.getResources().getString(R.string.txt_noviembre), ctx.getResources().getString(R.string.txt_diciembre)};

        if (valMes.equals("01")) {
            mes = meses[0];
        } else if (valMes.equals("02")) {
            mes = meses[1];
        } else if (valMes.equals("03")) {
            mes = meses[2];
        } else if (valMes.equals("04")) {
            mes = meses[3];
        } else if (valMes.equals("05")) {
            mes = meses[4];
        } else if (valMes.equals("06")) {
            mes = meses[5];
        } else if (valMes.equals("07")) {
            mes = meses[6];
        } else if (valMes.equals("08")) {
            mes = meses[7];
        } else if (valMes.equals("09")) {
            mes = meses[8];
        } else if (valMes.equals("10")) {
            mes = meses[9];
        } else if (valMes.equals("11")) {
            mes = meses[10];
        } else if (valMes.equals("12")) {
            mes = meses[11];
        }

        return mes;
    }

    /**
     * Returns Calendar's day constant in the default time zone, from Sunday as 1 through Saturday
     * as 7.
     */
    public static int diaSemana(Date d) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(d);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Shared static day/month/year parser used by filtrarSemanaDia.
     */
    private static SimpleDateFormat dateFormatSelector = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Parse failures are thrown to the caller. The result is seven "yyyy-MM-dd" strings from
     * Monday to Sunday of the week holding the date.
     */
    public static String[] filtrarSemanaDia(String dia, String mes, String anio) throws Exception {
        String f = dia + "/" + mes + "/" + anio;
        Date date = dateFormatSelector.parse(f);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Move back to the Monday of the given date's week
        int diaSemana = calendar.get(Calendar.DAY_OF_WEEK);
        // With Monday = 2 this moves back to Monday: Wednesday (4) gives -2 and Monday gives 0.
        // Sunday (1) gives -6, so a Sunday stays in the week that ends on it.
        int offset = (diaSemana == Calendar.SUNDAY) ? -6 : -diaSemana + 2;

        String[] dias = new String[7];

        // Calendar.add carries into earlier months and years, so a week crossing a month or year
        // boundary still lists consecutive days.
        calendar.add(Calendar.DAY_OF_MONTH, offset);

        for (int i = 0; i < dias.length; i++) {
            String fecha = simpleDateFormat.format(calendar.getTime());
            dias[i] = fecha;
            calendar.add(Calendar.DAY_OF_MONTH, +1);
        }

        return dias;
    }

    /**
     * Sets the list height to fit all rows so it does not scroll itself. Row heights are summed
     * and one divider is added between each pair, so three 40 px rows with 2 px dividers give 124.
     * A list with no adapter is left unchanged.
     */
    public static void justifyListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) { return;  }
        ViewGroup vg = listView;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row view is built fresh without recycling and measured with spec 0, which is
            // UNSPECIFIED on both axes.
            View listItem = adapter.getView(i, null, vg);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams par = listView.getLayoutParams();
        par.height = (listView.getDividerHeight() * (adapter.getCount ()-1)) + totalHeight;
        listView.setLayoutParams(par);
        listView.requestLayout();
    }
}
