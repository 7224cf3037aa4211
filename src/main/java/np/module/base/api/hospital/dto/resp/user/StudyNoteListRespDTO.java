package np.module.base.api.hospital.dto.resp.user;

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
public class StudyNoteListRespDTO {

    private String targetId;
    private Long commentCount;
    private String activityName;

}
