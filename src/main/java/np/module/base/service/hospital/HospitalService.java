/*
 * Declares hospital-level dashboard queries: summary figures for one hospital id, a to-do event
 * list and data statistics. Unlike the other services here it does not extend IService, so it
 * carries no table CRUD.
 */
package np.module.base.service.hospital;

import java.util.List;

import np.module.base.api.hospital.dto.req.DataStatisticsReqDTO;
import np.module.base.api.hospital.dto.req.EventToDoReqDTO;
import np.module.base.api.hospital.dto.resp.DataStatisticsRespDTO;
import np.module.base.api.hospital.dto.resp.EventToDoRespDTO;
import np.module.base.api.hospital.dto.resp.SummaryDataRespDTO;

public interface HospitalService {

    SummaryDataRespDTO getSummaryData(String hospitalId);

    List<EventToDoRespDTO> getToDoList(EventToDoReqDTO reqDTO);

    DataStatisticsRespDTO getDataStatistics(DataStatisticsReqDTO reqDTO);
}
