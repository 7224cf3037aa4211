/*
 * Request with a userId and an eventType, both plain strings, plus Lombok accessors, a builder and
 * constructors.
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
public class EventToDoReqDTO {

    private String userId;
    private String eventType;

}
