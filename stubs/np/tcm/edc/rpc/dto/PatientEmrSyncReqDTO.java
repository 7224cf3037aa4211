/*
 * Stand-in for the remote EDC service's sync request DTO, which cannot be had here (see HospitalJobDumpApi).
 */
package np.tcm.edc.rpc.dto;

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
public class PatientEmrSyncReqDTO {

    private String emrId;

}
