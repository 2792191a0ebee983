package app.upload.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Text recognition answer: the recognised lines in order.
 */
public class WordResult extends ApiResponse {
   public List<Word> words = new ArrayList<>();
}
