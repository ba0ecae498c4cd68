/*
 * Counts whole days from now to the day set on the Calendar. The text is cached on the first call,
 * so later calls return it unchanged.
 */
package com.elraro.selecao.util;

import java.util.Calendar;
import java.util.Date;

public class DateCounter {
	private static final int MILLSECS_PER_DAY = 24 * 60 * 60 * 1000;
	private static String deltaUntilCopa2010;

	public static String untilCopa2010() {
		if (deltaUntilCopa2010 == null) {
			Calendar copa2010 = Calendar.getInstance();
			copa2010.set(Calendar.DAY_OF_MONTH, 11);
			copa2010.set(Calendar.MONTH, Calendar.JUNE);
			copa2010.set(Calendar.YEAR, 2010);

			Date hoje = new Date();
			long deltaDays = (copa2010.getTime().getTime() - hoje
					.getTime())
					/ MILLSECS_PER_DAY;

			// Integer division truncates, so less than one full day left gives 0 and the empty
			// string.
			if (deltaDays > 0) {
				deltaUntilCopa2010 = "" + deltaDays;
			} else {
				deltaUntilCopa2010 = "";
			}
		}
		return deltaUntilCopa2010;
	}
}
