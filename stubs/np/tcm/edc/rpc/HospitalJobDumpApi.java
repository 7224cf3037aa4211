/*
 * Stand-in for the remote EDC service's HospitalJobDumpApi, which cannot be had here.
 * It does not reach any EDC server: each sync request is only logged and kept in memory,
 * so that MedicalCaseServiceImpl.queryPatientEmr runs through it.
 */
package np.tcm.edc.rpc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import np.tcm.edc.rpc.dto.PatientEmrSyncReqDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class HospitalJobDumpApi {

    private static final Logger log = LoggerFactory.getLogger(HospitalJobDumpApi.class);

    private final List<String> requestedEmrIds = new CopyOnWriteArrayList<>();

    /**
     * 请求同步一份患者电子病历
     */
    public void patientEmrSyncByImpl(PatientEmrSyncReqDTO reqDTO) {
        log.info("EDC stand-in: patient EMR sync requested for {}", reqDTO.getEmrId());
        requestedEmrIds.add(reqDTO.getEmrId());
    }

    /**
     * 已请求同步的病历编号
     */
    public List<String> getRequestedEmrIds() {
        return requestedEmrIds;
    }

}
