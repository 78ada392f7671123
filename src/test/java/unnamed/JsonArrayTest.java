package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonArrayTest {
	private static String parsed(String text) throws ParseException {
		return new JsonArray(new JsonReader(text)).toString();
	}

	@Test
	public void arrayTextComesBackAsCompactJson() throws Exception {
		assertEquals("[1,\"a\\\"b\",[true,null],null,2.5]", parsed("[1, \"a\\\"b\", [true, null], , 2.5;]"));
		assertEquals("[]", parsed("[]"));
		assertEquals("[false,-7,1000.0]", parsed(" [ false ,-7, 1e3, ] "));
	}

	@Test
	public void stringEscapesAreReadAndWritten() throws Exception {
		assertEquals("[\"tab\\tnew\\nline\\\\ \\u0001/\\\"é\"]", parsed("['tab\\tnew\\nline\\\\ \\u0001\\/\"\\u00e9']"));
	}

	@Test
	public void malformedTextThrowsParseException() {
		String[][] cases = { { "[1 2]", "Expected a ',' or ']'" }, { "[1", "Expected a ',' or ']'" },
				{ "[1,", "Missing value" }, { "[\"abc", "Unterminated string" }, { "[\"\\x\"]", "Illegal escape" },
				{ "[{}]", "Unexpected value" }, { "[abc]", "Unexpected value" } };
		for (int i = 0; i < cases.length; ++i) {
			try {
				parsed(cases[i][0]);
				fail(cases[i][0]);
			} catch (ParseException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith(cases[i][1]));
			}
		}
	}
}
