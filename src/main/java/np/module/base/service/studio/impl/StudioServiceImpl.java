/*
 * Serves studio records for paged lists, dropdown options, detail views and saves, enriching each
 * StudioDO row with members from StudioUserService and file paths from SystemResourceService.
 * Listing pages studios through the mapper, then fetches the members of just that page's studios
 * in one call and splits them by role. Detail loads one row, resolves its logo and square-diagram
 * ids to file paths, then counts member roles. Saving fills a missing id, rebuilds the heir and
 * clinical-talent counts, writes members first and the studio row last in one transaction. Lookup
 * by user returns the user's studio or, failing that, their application status.
 */
package np.module.base.service.studio.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import jodd.util.StringUtil;

import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.api.studio.dto.req.StudioListReqDTO;
import np.module.base.api.studio.dto.resp.StudioDetailRespDTO;
import np.module.base.api.studio.dto.resp.StudioListRespDTO;
import np.module.base.dal.dataobject.studio.ApplicationDO;
import np.module.base.dal.dataobject.studio.StudioDO;
import np.module.base.dal.dataobject.studio.StudioUserDO;
import np.module.base.dal.mapper.studio.StudioMapper;
import np.module.base.enums.studio.StudioUserRoleEnum;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.studio.ApplicationService;
import np.module.base.service.studio.StudioService;
import np.module.base.service.studio.StudioUserService;
import np.module.system.controller.admin.studio.vo.ApplicationParamVO;
import np.module.system.controller.admin.studio.vo.StudioParamVO;
import np.module.system.controller.admin.studio.vo.StudioUserParamVO;
import np.module.system.dal.dataobject.systemResource.ResourceDO;
import np.module.system.service.systemResource.SystemResourceService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class StudioServiceImpl extends ServiceImpl<StudioMapper, StudioDO> implements StudioService {


    @Resource
    private StudioMapper studioMapper;

    @Resource
    private SystemResourceService resourceService;

    @Resource
    private StudioUserService studioUserService;
    @Resource
    private ApplicationService applicationService;

    @Resource
    private HospitalUserService userService;

    @Override
    public PageResult<StudioListRespDTO> getPageList(StudioListReqDTO reqDTO) {
        // The request's studioId is copied into id so the mapper filters by it.
        StudioParamVO vo = BeanUtils.toBean(reqDTO, StudioParamVO.class);
        vo.setId(reqDTO.getStudioId());
        Page<StudioDO> pageByParam = studioMapper.getPageByParam(vo);
        // Returning here keeps the member lookup from running with an empty studio id list.
        if (pageByParam.getRecords().isEmpty()) {
            return PageResult.empty();
        }
        // One query covers every studio on the page, limited to the doctor, secretary and manager
        // roles, and yields members keyed by studio id; heirs and clinical talents are not fetched
        // here.
        Map<String, List<UserInfoRespDTO>> map = studioUserService.mapSIdByParam(StudioUserParamVO.builder()
                        .studioIdList(pageByParam.getRecords().stream().map(StudioDO::getId).toList())
                        .studioRoleList(List.of(StudioUserRoleEnum.DOCTOR.name(), StudioUserRoleEnum.STUDIO_SECRETARY.name(), StudioUserRoleEnum.STUDIO_MANAGER.name()))
                .build());

        List<StudioListRespDTO> list = pageByParam.getRecords().stream().map(sdo -> {
            StudioListRespDTO dto = BeanUtils.toBean(sdo, StudioListRespDTO.class);
            // A studio with none of the three roles leaves all three lists unset.
            if (map.containsKey(sdo.getId())) {
                List<UserInfoRespDTO> memberList = map.get(sdo.getId());
                dto.setManagerList(memberList.stream().filter(
                        member -> member.getRoleTypeEnum() == StudioUserRoleEnum.STUDIO_MANAGER
                ).toList());
                dto.setDoctorList(memberList.stream().filter(
                        member -> member.getRoleTypeEnum() == StudioUserRoleEnum.DOCTOR
                ).toList());
                dto.setSecretaryList(memberList.stream().filter(
                        member -> member.getRoleTypeEnum() == StudioUserRoleEnum.STUDIO_SECRETARY
                ).toList());
            }
            return dto;
        }).toList();

        // The total comes from the mapper's page count, not from the size of the mapped list.
        return new PageResult<>(list, pageByParam.getTotal());
    }

    @Override
    public List<OptionRespDTO> getOptionList(String studioId) {
        // Each matching row becomes an option whose value is the studio id and whose label is its
        // short name.
        return studioMapper.listByParam(StudioParamVO.builder().id(studioId).build()).stream().map(
                sdo -> OptionRespDTO.builder().value(sdo.getId()).label(sdo.getShortName()).build()
        ).toList();
    }

    @Override
    public StudioDetailRespDTO getStudioById(String id) {
        // A missing row makes this return null, which callers must handle.
        StudioDO sdo = studioMapper.selectById(id);
        if (Objects.isNull(sdo)) {
            return null;
        }
        StudioDetailRespDTO dto = BeanUtils.toBean(sdo, StudioDetailRespDTO.class);
        Map<String, ResourceDO> map = new HashMap<>();
        // The resource lookup runs only when at least one id is set, and empty ids are dropped.
        // For example, logoId "a" with no square-diagram id sends ["a"], so only logoUrl can be
        // filled.
        if (StringUtil.isNotEmpty(sdo.getSquareDiagramId()) || StringUtil.isNotEmpty(sdo.getLogoId())) {
            map = resourceService.mapByIds(Stream.of(sdo.getLogoId(), sdo.getSquareDiagramId())
                    .filter(StringUtil::isNotEmpty).toList());
        }
        // An id the resource service did not return leaves its URL unset.
        if (map.containsKey(sdo.getLogoId())) {
            dto.setLogoUrl(map.get(sdo.getLogoId()).getFilePath());
        }
        if (map.containsKey(sdo.getSquareDiagramId())) {
            dto.setSquareDiagramUrl(map.get(sdo.getSquareDiagramId()).getFilePath());
        }

        // The user list is set even when empty; the counts below stay unset if there are no
        // members.
        List<UserInfoRespDTO> userListByStudioId = studioUserService.getUserListByStudioId(id);
        dto.setUserList(userListByStudioId);
        if (userListByStudioId == null || userListByStudioId .isEmpty()) {
            return dto;
        }
        // totalNumber counts every member; the heir and clinical counts start at 0 and grow per
        // matching role. doctorName keeps the last DOCTOR in list order: members [HEIR, DOCTOR A,
        // HEIR, DOCTOR B] give heirs 2, clinical 0, doctorName B.
        dto.setTotalNumber(userListByStudioId.size());
        dto.setHeirNum(0);
        dto.setClinicalNum(0);
        for (UserInfoRespDTO member : userListByStudioId) {

            if (member.getRoleTypeEnum() == StudioUserRoleEnum.HEIR) {
                dto.setHeirNum(dto.getHeirNum() + 1);
            }
            if (member.getRoleTypeEnum() == StudioUserRoleEnum.CLINICAL_TALENTS) {
                dto.setClinicalNum(dto.getClinicalNum() + 1);
            }
            if (member.getRoleTypeEnum() == StudioUserRoleEnum.DOCTOR) {
                dto.setDoctorName(member.getName());
            }
        }
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addOrUpdateStudio(StudioDetailRespDTO reqDTO) {
        // A new id is also written back into reqDTO because the member save uses reqDTO.getId() as
        // the studio id of each member row.
        StudioDO sdo = BeanUtils.toBean(reqDTO, StudioDO.class);
        if (StringUtil.isEmpty(sdo.getId())) {
            sdo.setId(IdUtil.fastSimpleUUID());
            reqDTO.setId(sdo.getId());
        }
        // Both counts are rebuilt from the submitted list rather than added to stored values.
        // Without a list they stay null, so stored counts and members are kept.
        sdo.setHeirNum(reqDTO.getUserList() == null ? null : 0);
        sdo.setClinicalTalentsNum(reqDTO.getUserList() == null ? null : 0);
        CollUtil.emptyIfNull(reqDTO.getUserList()).stream().forEach(
                dto -> {
                    // The role string is turned into the enum with valueOf; a null or unknown name
                    // throws, and rollbackFor makes the whole save roll back.
                    dto.setRoleTypeEnum(StudioUserRoleEnum.valueOf(dto.getRoleType()));
                    if (dto.getRoleTypeEnum() == StudioUserRoleEnum.HEIR) {
                        sdo.setHeirNum(sdo.getHeirNum() + 1);
                    }
                    if (dto.getRoleTypeEnum() == StudioUserRoleEnum.CLINICAL_TALENTS) {
                        sdo.setClinicalTalentsNum(sdo.getClinicalTalentsNum() + 1);
                    }
                }
        );
        // Members are written before the studio row; the member save registers an after-commit
        // callback, which needs the transaction this method opens.
        studioUserService.addOrUpdateStudioUser(reqDTO);
        // Inserts when the id has no row, otherwise updates it.
        saveOrUpdate(sdo);

    }

    @Override
    public List<StudioDO> listByParamVO(StudioParamVO paramVO) {
        // Passes the parameters straight to the mapper.
        return studioMapper.listByParam(paramVO);
    }

    @Override
    public StudioDetailRespDTO getStudioDetailByUserId(String userId) {
        // An empty user id returns null without querying.
        if (StringUtil.isEmpty(userId)) {
            return null;
        }
        // Membership is looked up by user id alone; a row with a studio id yields that studio's
        // full detail with apply status set to "2".
        StudioUserDO oneByParam = studioUserService.getOneByParam(StudioUserParamVO.builder().userId(userId).build());
        if (oneByParam != null && !StringUtil.isEmpty(oneByParam.getStudioId())) {
            StudioDetailRespDTO studioById = getStudioById(oneByParam.getStudioId());
            studioById.setApplyStatus("2");
            return studioById;
        }
        // A user with no studio falls back to their application: the reply then carries only its
        // status and audit opinion, and null is returned when neither exists.
        ApplicationDO application = applicationService.getOneByParam(ApplicationParamVO.builder().applyUserId(userId).build());
        if (application != null && StringUtil.isNotEmpty(application.getStatus())) {
            StudioDetailRespDTO dto = new StudioDetailRespDTO();
            dto.setApplyStatus(application.getStatus());
            dto.setApplyOpinion(application.getAuditOpinion());
            return dto;
        }
        return null;
    }

    @Override
    public long getCountByParam(StudioParamVO paramVO) {
        // Passes the parameters straight to the mapper count.
        return studioMapper.getCountByParam(paramVO);
    }
}
