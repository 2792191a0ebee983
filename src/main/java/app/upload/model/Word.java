package app.upload.model;

/**
 * One recognised line of text.
 */
public class Word {
   public String words;

   @Override
   public String toString() {
      return words;
   }
}
