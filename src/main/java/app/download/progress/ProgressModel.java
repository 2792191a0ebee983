/*
 * Lombok-built holder for one progress report, with getters and both constructors.
 */
package app.download.progress;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProgressModel {
    public Long totalBytesRead;
    public Long contentLength;
    public Boolean done;
}
