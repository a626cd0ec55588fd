package com.pelnedex.Utils;

import java.util.ArrayList;
import java.util.List;

public class LoreChangeUtil {
	/**
	 * Returns the lore lines with '&' colour codes turned into '§', as the display names are.
	 */
	public static List<String> change(List<String> lore) {
		List<String> changed = new ArrayList<String>();
		for (String line : lore) {
			changed.add(line.replace("&", "§"));
		}
		return changed;
	}
}
