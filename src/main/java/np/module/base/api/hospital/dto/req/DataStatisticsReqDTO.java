/*
 * Statistics filter by studioId, with startDate and endDate held as strings, leaving their format
 * and parsing to the reader.
 */
package np.module.base.api.hospital.dto.req;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DataStatisticsReqDTO {

    private String startDate;
    private String endDate;
    private String studioId;

}
