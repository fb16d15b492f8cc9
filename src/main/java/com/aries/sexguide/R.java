package com.aries.sexguide;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int gridbg = 2130837504;
		public static final int ic = 2130837505;
		public static final int ic_launcher = 2130837506;
		public static final int redline = 2130837507;
		public static final int sbg = 2130837508;
		public static final int stitle = 2130837509;
		public static final int stitlebottom = 2130837510;
	}

	public static final class id {
		public static final int layout1 = 2131034118;
		public static final int layout2 = 2131034119;
		public static final int layout3 = 2131034120;
		public static final int layout4 = 2131034121;
		public static final int layout5 = 2131034122;
		public static final int layout6 = 2131034123;
		public static final int list = 2131034112;
		public static final int story = 2131034114;
		public static final int title = 2131034113;
		public static final int txt_title1 = 2131034115;
		public static final int txt_title2 = 2131034116;
		public static final int txt_title3 = 2131034117;
	}

	public static final class layout {
		public static final int guidelist = 2130903040;
		public static final int guidepage = 2130903041;
		public static final int list_row = 2130903042;
		public static final int main = 2130903043;
		public static final int welcome = 2130903044;
	}

	public static final class string {
		public static final int app_name = 2130968577;
		public static final int hello = 2130968576;
	}
}
