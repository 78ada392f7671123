package unnamed;

/**
 * Writes values as JSON text.
 */
final class JsonFormatter {
	/** null, a quoted string, a number, a boolean or an array, as JSON. */
	static String valueToString(Object value) {
		if (value == null) {
			return "null";
		}
		if (!(value instanceof String)) {
			return value.toString();
		}
		String text = (String) value;
		StringBuffer buffer = new StringBuffer(text.length() + 2);
		buffer.append('"');
		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);
			switch (c) {
			case '"':
			case '\\':
				buffer.append('\\').append(c);
				break;
			case '\b':
				buffer.append("\\b");
				break;
			case '\t':
				buffer.append("\\t");
				break;
			case '\n':
				buffer.append("\\n");
				break;
			case '\f':
				buffer.append("\\f");
				break;
			case '\r':
				buffer.append("\\r");
				break;
			default:
				if (c < ' ') {
					String hex = Integer.toHexString(c);
					buffer.append("\\u0000".substring(0, 6 - hex.length())).append(hex);
				} else {
					buffer.append(c);
				}
			}
		}
		return buffer.append('"').toString();
	}
}
