package unnamed;

/**
 * Reads the values of a JSON text one by one.
 */
public final class JsonReader {
	private String text;
	private int index = 0;

	public JsonReader(String text) {
		this.text = text;
	}

	/** Stepping past the end reads 0, so back() always undoes next(). */
	private char next() {
		char c = this.index < this.text.length() ? this.text.charAt(this.index) : 0;
		++this.index;
		return c;
	}

	final void back() {
		--this.index;
	}

	/** The next character that is not white space, 0 at the end. */
	final char nextClean() {
		char c;
		do {
			c = next();
		} while (c != 0 && c <= ' ');
		return c;
	}

	/** A string, an array, true, false, null (as null) or a number. */
	final Object nextValue() throws ParseException {
		char c = nextClean();
		if (c == '"' || c == '\'') {
			return nextString(c);
		}
		if (c == '[') {
			back();
			return new JsonArray(this);
		}
		StringBuffer token = new StringBuffer();
		while (c > ' ' && ",:]};".indexOf(c) < 0) {
			token.append(c);
			c = next();
		}
		back();
		String value = token.toString();
		if (value.equals("true")) {
			return Boolean.TRUE;
		}
		if (value.equals("false")) {
			return Boolean.FALSE;
		}
		if (value.equals("null")) {
			return null;
		}
		try {
			if (value.indexOf('.') < 0 && value.indexOf('e') < 0 && value.indexOf('E') < 0) {
				return new Long(Long.parseLong(value));
			}
			return new Double(Double.parseDouble(value));
		} catch (NumberFormatException e) {
			throw syntaxError(value.length() == 0 ? "Missing value" : "Unexpected value " + value);
		}
	}

	private String nextString(char quote) throws ParseException {
		StringBuffer buffer = new StringBuffer();
		while (true) {
			char c = next();
			if (c == quote) {
				return buffer.toString();
			}
			if (c == 0 || c == '\n' || c == '\r') {
				throw syntaxError("Unterminated string");
			}
			if (c == '\\') {
				c = next();
				switch (c) {
				case 'b':
					c = '\b';
					break;
				case 't':
					c = '\t';
					break;
				case 'n':
					c = '\n';
					break;
				case 'f':
					c = '\f';
					break;
				case 'r':
					c = '\r';
					break;
				case 'u':
					try {
						c = (char) Integer.parseInt(this.text.substring(this.index, this.index + 4), 16);
						this.index += 4;
					} catch (RuntimeException e) {
						throw syntaxError("Illegal escape");
					}
					break;
				case '"':
				case '\'':
				case '\\':
				case '/':
					break;
				default:
					throw syntaxError("Illegal escape");
				}
			}
			buffer.append(c);
		}
	}

	/** An exception that says where in the text reading stopped. */
	final ParseException syntaxError(String message) {
		return new ParseException(message + " at character " + this.index);
	}
}
