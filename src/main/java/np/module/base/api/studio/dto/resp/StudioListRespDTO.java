/*
 * List row for a studio that splits its people into manager, doctor and secretary lists and
 * carries logo and square diagram ids beside their URLs.
 */
package np.module.base.api.studio.dto.resp;

import java.time.LocalDateTime;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;

@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class StudioListRespDTO {

    /**
     * Each of the three member lists stays null rather than empty until set, since the builder
     * applies no defaults.
     */
    private List<UserInfoRespDTO> managerList;
    private List<UserInfoRespDTO> doctorList;
    private List<UserInfoRespDTO> secretaryList;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private String creator;
    private String updater;
    private String id;
    private String fullName;
    private String shortName;
    private String hospitalId;
    private Integer heirNum;
    private Integer clinicalTalentsNum;
    private String studioDesc;
    private String squareDiagramId;
    private String squareDiagramUrl;
    private String logoId;
    private String logoUrl;

}
