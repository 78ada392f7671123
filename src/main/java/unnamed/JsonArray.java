/*
 * Keeps parsed JSON array values in a Vector, filled either empty or by reading from a JsonReader,
 * and renders them back as compact JSON through JsonFormatter.
 */
package unnamed;

import java.util.Vector;

public final class JsonArray {
   private Vector items = new Vector();

   public JsonArray() {
   }

   /**
    * The first nextClean consumes the opening bracket unchecked; "[]" yields an empty array.
    */
   public JsonArray(JsonReader reader) throws ParseException {
      this();
      reader.nextClean();
      if(reader.nextClean() == ']') {
    	  return;
      }
      reader.back();

      while(true) {
         // A comma where a value should be stores null and is pushed back for the separator check,
         // so "[,1]" yields null then 1.
         if(reader.nextClean() == ',') {
            reader.back();
            this.items.addElement(null);
         } else {
            reader.back();
            this.items.addElement(reader.nextValue());
         }

         switch(reader.nextClean()) {
         case ',':
         case ';':
            // Semicolons also separate, and a separator right before ']' ends the array, so "[1,]"
            // holds one element.
            if(reader.nextClean() == ']') {
               return;
            }

            reader.back();
            break;
         case ']':
            return;

         default:
            throw reader.syntaxError("Expected a \',\' or \']\'");
         }
      }
   }

   private String join(String separator) throws ParseException {
      int size = this.items.size();
      StringBuffer buffer = new StringBuffer();

      for(int i = 0; i < size; ++i) {
         if(i > 0) {
            buffer.append(separator);
         }

         buffer.append(JsonFormatter.valueToString(this.items.elementAt(i)));
      }

      return buffer.toString();
   }

   public final String toString() {
      // A formatting failure gives null instead of text.
      try {
         return (new StringBuffer()).append('[').append(this.join(",")).append(']').toString();
      } catch (Exception e){
    	  return null;
      }
   }
}
